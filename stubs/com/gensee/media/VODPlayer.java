// Plain stand-in for the Gensee live/VOD SDK (not served here): the recording player, without media.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;

/**
 * Plays a recording. No media can be fetched here, so a recording opens with no video, no
 * documents and a length of 0 ms; pause, resume and seek are answered as the real player does.
 * Every event arrives on the main thread.
 */
public class VODPlayer extends GSOLPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnOLPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private boolean playing;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    /** Opens the recording: onInit, then onCaching(false) once loading is over. */
    public void play(String vodId, OnOLPlayListener listener, String pwd, boolean isPublic) {
        this.listener = listener;
        playing = true;
        post(new Event() {
            @Override
            void fire(OnOLPlayListener l) {
                l.onInit(0, false, 0, new ArrayList<DocInfo>());
                l.onCaching(false);
            }
        });
    }

    /**
     * Pauses a playing recording. Answers true when a recording is open and now paused (also when
     * it was paused already), false when nothing is open.
     */
    public boolean pause() {
        if (listener == null) {
            return false;
        }
        if (playing) {
            playing = false;
            post(new Event() {
                @Override
                void fire(OnOLPlayListener l) {
                    l.onPlayPause();
                }
            });
        }
        return true;
    }

    /** Resumes a paused recording; false when nothing is paused. */
    public boolean resume() {
        if (listener == null || playing) {
            return false;
        }
        playing = true;
        post(new Event() {
            @Override
            void fire(OnOLPlayListener l) {
                l.onPlayResume();
            }
        });
        return true;
    }

    /** Moves to a position in ms; answers onSeek with it. */
    public boolean seekTo(final int position) {
        if (listener == null) {
            return false;
        }
        post(new Event() {
            @Override
            void fire(OnOLPlayListener l) {
                l.onSeek(position);
            }
        });
        return true;
    }

    /** Stops playing and forgets the listener and views. */
    public boolean release() {
        listener = null;
        playing = false;
        videoView = null;
        docView = null;
        return true;
    }

    private abstract static class Event {
        abstract void fire(OnOLPlayListener l);
    }

    private void post(final Event e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    e.fire(listener);
                }
            }
        });
    }
}
