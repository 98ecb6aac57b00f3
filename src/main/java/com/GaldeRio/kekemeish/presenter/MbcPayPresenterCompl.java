/*
 * Re-pays an existing parent order through Alipay or WeChat. It shows a modal progress dialog,
 * posts the order and pay type to the caller's url, and on success passes the returned pay data to
 * the inherited aliPay or wxPay. Those calls carry the caller's parentOrderId and MSG_ID, which
 * are captured as finals so the callbacks can use them. The dialog is dismissed in the success,
 * error and network-error callbacks, so it closes however the request ends.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.AliPayResponse;
import com.GaldeRio.kekemeish.bean.response.WXPayResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.PayContacts;
import com.GaldeRio.kekemeish.widget.dialog.CustomProgressDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MbcPayPresenterCompl extends IBasePresenter<PayContacts.IMbcPayView> implements PayContacts.IMbcPayPresenter {
    public MbcPayPresenterCompl(Activity mActivity) {
        super(mActivity);
    }


    /**
     * 二次支付
     *
     * @param paytype
     * @param parentOrderId
     * @param url
     */
    @Override
    public void againPay(int paytype, final String parentOrderId, String url, final int MSG_ID) {
        // The dialog is shown before the request is sent and can't be dismissed by a touch outside
        // it. Closing it is left to the callbacks below.
        final CustomProgressDialog dialog = new CustomProgressDialog(mActivity, "请稍后...", R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();

        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("parentOrderId", parentOrderId);
        params.put("paytype", paytype);
        // paytype 1 expects an Alipay response and 2 a WeChat response.
        if (paytype == 1) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<AliPayResponse>(AliPayResponse.class) {
                @Override
                public void onSuccess(AliPayResponse aliPayResponse, Call call, Response response) {
                    // The dialog is dismissed before the null checks, so it also closes when the
                    // server returns no pay data and no payment starts.
                    dialog.dismiss();
                    if (aliPayResponse != null && aliPayResponse.getData() != null) {
                        // The order id given to aliPay is the caller's parentOrderId, not one read
                        // from the response.
                        aliPay(aliPayResponse.getData().getPaydata(), parentOrderId, MSG_ID);
                    }
                }

                @Override
                public void onError(@Nullable String message) {
                    // super.onError runs first so the base callback's handling is kept, and only
                    // then is the dialog closed. The same pattern applies to network errors and to
                    // the WeChat branch.
                    super.onError(message);
                    dialog.dismiss();
                }

                @Override
                public void onNetworkError(@Nullable Exception e) {
                    super.onNetworkError(e);
                    dialog.dismiss();
                }
            });
        } else if (paytype == 2) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<WXPayResponse>(WXPayResponse.class) {
                @Override
                public void onSuccess(WXPayResponse wxResponse, Call call, Response response) {
                    dialog.dismiss();
                    if (wxResponse != null && wxResponse.getData() != null) {
                        wxPay(wxResponse, parentOrderId, MSG_ID);
                    }
                }

                @Override
                public void onError(@Nullable String message) {
                    super.onError(message);
                    dialog.dismiss();
                }

                @Override
                public void onNetworkError(@Nullable Exception e) {
                    super.onNetworkError(e);
                    dialog.dismiss();
                }
            });
        }
    }
}
