/*
 * Passes each scroll position change on to an optional listener, after ScrollView has handled it
 * itself.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.GaldeRio.kekemeish.interfaces.ScrollViewListener;

/**
 * ScrollView that reports every scroll change to a {@link ScrollViewListener}.
 */
public class TopicScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public TopicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Without a listener, ScrollView alone handles the change; with one, the listener gets
        // this view along with the new and old offsets.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
