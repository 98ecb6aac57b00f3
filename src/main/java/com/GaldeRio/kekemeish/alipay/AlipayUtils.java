package com.GaldeRio.kekemeish.alipay;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.WXPayResponse;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Starts Alipay and WeChat Pay payments. Both results reach the screens the same way: an
 * EventBus DataStringEvent(MSG.PAY_RESULT, code) on the main thread, code 0 = paid,
 * -2 = cancelled by the user, -1 = failed (WeChat's codes). WeChat's answer arrives through
 * wxapi.WXPayEntryActivity.
 */
public class AlipayUtils {
    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    private final Activity activity;
    private IWXAPI wxApi;

    public AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed Alipay order string. id is the paying screen's MSG code and order_id the
     * order; both are stored as for WeChat, so the result handlers read them the same way.
     */
    public void pay(final String payInfo, int id, String order_id) {
        BaseApp.putInt(Splabel.pay_id, id);
        BaseApp.putString(Splabel.pay_order_id, order_id);
        // PayTask waits for the wallet, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                String status = result.get("resultStatus");
                final int code = ALIPAY_PAID.equals(status) ? 0 : ALIPAY_CANCELLED.equals(status) ? -2 : -1;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new DataStringEvent(MSG.PAY_RESULT, code));
                    }
                });
            }
        }).start();
    }

    /**
     * Registers the app with WeChat; must run before wxPay.
     */
    public void registerWxEntity() {
        wxApi = WXAPIFactory.createWXAPI(activity, AppString.APP_ID);
        wxApi.registerApp(AppString.APP_ID);
    }

    /**
     * Sends the WeChat Pay request that the backend prepared and signed.
     */
    public void wxPay(WXPayResponse wxPayResponse, int id, String order_id) {
        WXPayResponse.WXPayResponseDto data = wxPayResponse.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackage();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        wxApi.sendReq(req);
    }
}
