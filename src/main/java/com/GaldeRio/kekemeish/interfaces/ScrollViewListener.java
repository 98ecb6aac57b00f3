/*
 * Scroll callback passing the ScrollView with its new and old x and y offsets.
 */
package com.GaldeRio.kekemeish.interfaces;

import android.widget.ScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy);
}
