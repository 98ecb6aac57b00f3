// Plain stand-in for Umeng Push (the served 6.0.1 classes fail the JVM's bytecode verifier and need Umeng's cloud): a push agent without a server.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The device's push agent. No push server can be reached here and no push ever arrives: the
 * agent keeps its settings (device token, enabled, aliases, notification sound) in memory and
 * answers every request as done, on the main thread.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> aliases = new HashSet<>();
    private String deviceToken;
    private boolean enabled = true;
    private int notificationPlaySound;
    private int notificationPlayVibrate;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Registers the device and answers its device token. */
    public void register(final IUmengRegisterCallback callback) {
        synchronized (this) {
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
            }
        }
        final String token = deviceToken;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    /** Counts an app start for the push statistics; there are none here. */
    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    /** 0 = as the server says, 1 = the notification sound is on, 2 = off (MsgConstant values). */
    public synchronized void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    /** 0 = as the server says, 1 = the notification vibrates, 2 = it does not. */
    public synchronized void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    /** Whether pushes are on (read by the tests, as no push arrives here). */
    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** Binds the alias of the given type to this device. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (this) {
            aliases.add(type + ":" + alias);
        }
        answer(callback);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (this) {
            aliases.remove(type + ":" + alias);
        }
        answer(callback);
    }

    private void setEnabled(boolean on, final IUmengCallback callback) {
        synchronized (this) {
            enabled = on;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void answer(final UTrack.ICallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "ok");
            }
        });
    }
}
