// Plain stand-in for the Alipay SDK's PayTask (the Alipay wallet is not available here): every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order to the Alipay wallet. No wallet exists here, so every payment ends as the
 * user cancelling it: resultStatus "6001". Call it off the main thread, as the real one.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; the answer holds "resultStatus" ("9000" paid, "6001"
     * cancelled by the user), "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
