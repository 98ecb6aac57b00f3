// Plain stand-in for the WeChat OpenSDK (WeChat is not available here): request type codes.
package com.tencent.mm.opensdk.constants;

/**
 * Request type codes.
 */
public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
