// Plain stand-in for Umeng Push (the served 6.0.1 classes fail the JVM's bytecode verifier and need Umeng's cloud): a switch's answer.
package com.umeng.message;

/**
 * The answer to enabling or disabling pushes, delivered on the main thread.
 */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
