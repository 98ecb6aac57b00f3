package com.GaldeRio.kekemeish.widget.view;

/**
 * Takes no arguments, so the listener must read the entered password itself.
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
