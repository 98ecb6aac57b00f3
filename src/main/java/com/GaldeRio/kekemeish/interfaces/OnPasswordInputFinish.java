/*
 * No-argument callback signalled once password input is finished.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface OnPasswordInputFinish {
    void inputFinish();
}
