/*
 * Callback with no arguments and no result, named for scrolling.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface ScrollCallback {
    void callback();
}
