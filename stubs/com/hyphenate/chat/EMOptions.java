// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: client options.
package com.hyphenate.chat;

/**
 * Options of the chat client.
 */
public class EMOptions {
    private boolean autoLogin = true;

    /** Whether the last signed-in user is signed in again when the app starts. */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
