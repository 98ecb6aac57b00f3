/*
 * Callback receiving a banner height plus the current and previous scroll offsets.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface FragmentReplaceListener {
    void processColor(int bannerHeight, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
