/*
 * Callback reporting current and maximum progress values. VersionUpdateManager implements it to
 * detect completion.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
