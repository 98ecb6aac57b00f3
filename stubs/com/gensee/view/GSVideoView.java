// Plain stand-in for the Gensee live/VOD SDK (not served here): the video surface, a plain view.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a broadcast's video. The stand-in is a plain view: no media exists here, so it keeps
 * only the size of the last frame handed to it.
 */
public class GSVideoView extends View {
    private RenderMode renderMode = RenderMode.RM_FILL_XY;
    private int frameWidth;
    private int frameHeight;

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode mode) {
        renderMode = mode;
    }

    /** Takes one video frame (YUV data of w by h pixels). */
    public void onReceiveFrame(byte[] data, int w, int h) {
        frameWidth = w;
        frameHeight = h;
        invalidate();
    }

    /**
     * How a frame is fitted into the view.
     */
    public enum RenderMode {
        RM_FILL_XY
    }
}
