/*
 * Callback receiving two strings, a text and a detail, from a dialog.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface DialogContentListener {
    void getViewContent(String text, String detail);
}
