// Plain stand-in for the Gensee live/VOD SDK (not served here): looks up recordings on a Gensee site.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up a recording. The stand-in has no site: the recording id is the live id of the
 * parameters, and its Q&A history is empty. Answers arrive on the main thread.
 */
public class VodSite {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /** Answers onVodObject(id), or onVodErr(15) (no such recording) when the live id is empty. */
    public void getVodObject(InitParam param) {
        final String id = param.getLiveId();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (id == null || id.length() == 0) {
                    listener.onVodErr(15);
                } else {
                    listener.onVodObject(id);
                }
            }
        });
    }

    /** Answers one page of the recording's Q&A history: here always an empty last page. */
    public void getQaHistory(final String vodId, final int page) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onQaHistory(vodId, new ArrayList<QAMsg>(), page, false);
                }
            }
        });
    }

    /**
     * Answers of a VodSite.
     */
    public interface OnVodListener {
        /** A page of chat history; more tells whether another page follows. */
        void onChatHistory(String vodId, List<ChatMsg> list, int page, boolean more);

        /** A page of Q&A history; more tells whether another page follows. */
        void onQaHistory(String vodId, List<QAMsg> list, int page, boolean more);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onVodObject(String vodId);
    }
}
