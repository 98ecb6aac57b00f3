// Plain stand-in for Umeng Push (the served 6.0.1 classes fail the JVM's bytecode verifier and need Umeng's cloud): holds the alias callback.
package com.umeng.message;

/**
 * Alias bookkeeping of the push service; only its callback type is used.
 */
public class UTrack {

    /**
     * The answer to binding or removing an alias, delivered on the main thread.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
