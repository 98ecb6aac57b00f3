// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: a request's answer.
package com.hyphenate;

/**
 * The answer to a chat request, delivered on the main thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
