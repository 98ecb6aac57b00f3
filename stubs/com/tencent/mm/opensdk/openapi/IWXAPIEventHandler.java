// Plain stand-in for the WeChat OpenSDK (WeChat is not available here): receives WeChat's answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat's answers in the app's entry activity.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
