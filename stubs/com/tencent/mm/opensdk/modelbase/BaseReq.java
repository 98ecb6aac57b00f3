// Plain stand-in for the WeChat OpenSDK (WeChat is not available here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request to WeChat.
 */
public abstract class BaseReq {
    /** The request type, a ConstantsAPI code. */
    public abstract int getType();
}
