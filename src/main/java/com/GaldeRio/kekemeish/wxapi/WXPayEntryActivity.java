/*
 * Receives WeChat's payment callback intent and forwards the payment result over the default
 * EventBus. The activity hands its intent to the SDK and finishes at once; onResp is the handler
 * the SDK calls back.
 */
package com.GaldeRio.kekemeish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment. The result goes to the paying screens as
 * DataStringEvent(MSG.PAY_RESULT, errCode): 0 paid, -2 cancelled, -1 failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppString.APP_ID);
        // This activity is passed as the handler, so responses arrive in onResp.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted; responses of other types are dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new DataStringEvent(MSG.PAY_RESULT, resp.errCode));
        }
    }
}
