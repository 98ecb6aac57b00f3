// Plain stand-in for the WeChat OpenSDK (WeChat is not available here): the WeChat API.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The WeChat API of one app id.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a request to WeChat; its answer comes back to the app's entry activity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started the entry activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
