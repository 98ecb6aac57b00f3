// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: the chat client, kept in memory.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

/**
 * The chat client. No chat server can be reached here: signing in with a non-empty user name
 * and password succeeds, and the session and its messages live in memory until logout.
 * Answers arrive on the main thread.
 */
public class EMClient {
    /** EMCallBack.onError code for an empty user name or password. */
    public static final int INVALID_USER_NAME_OR_PASSWORD = 202;
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private EMOptions options;
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        final boolean ok = username != null && !username.isEmpty() && password != null && !password.isEmpty();
        if (ok) {
            synchronized (this) {
                currentUser = username;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
                }
            }
        });
    }

    /** Signs out and forgets the session's conversations; returns 0 (no error). */
    public int logout(boolean unbindDeviceToken) {
        synchronized (this) {
            currentUser = null;
        }
        chatManager.clear();
        return 0;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    /** The signed-in user name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
