// Plain stand-in for the WeChat OpenSDK (WeChat is not available here): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request.
 */
public class BaseResp {
    /** The user cancelled. */
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    /** The type of the request answered, a ConstantsAPI code. */
    public int getType() {
        return type;
    }
}
