// Plain stand-in for the Gensee live/VOD SDK (not served here): resolves a broadcast before joining it.
package com.gensee.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

/**
 * First step of joining a live broadcast. The real SDK asks the Gensee site for the room; this
 * stand-in has no site, so it packs the parameters into the room parameter string that
 * RtSdk.initWithParam reads, and reports it on the main thread.
 */
public class RtComp {
    private final Context context;
    private final Callback callback;

    public RtComp(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void initWithGensee(InitParam param) {
        final String roomParam = new Uri.Builder()
                .appendQueryParameter("domain", param.getDomain())
                .appendQueryParameter("liveId", param.getLiveId())
                .appendQueryParameter("nickName", param.getNickName())
                .appendQueryParameter("userId", String.valueOf(param.getUserId()))
                .build().getEncodedQuery();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInited(roomParam);
            }
        });
    }

    /**
     * Answers of initWithGensee.
     */
    public interface Callback {
        /** The broadcast was found; param is handed to RtSdk.initWithParam. */
        void onInited(String param);

        void onErr(int errCode);
    }
}
