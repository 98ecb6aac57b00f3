// Plain stand-in for Umeng Push (the served 6.0.1 classes fail the JVM's bytecode verifier and need Umeng's cloud): the registration's answer.
package com.umeng.message;

/**
 * The answer to registering the device for pushes, delivered on the main thread.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
