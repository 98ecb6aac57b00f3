package com.GaldeRio.kekemeish.widget.view;

/**
 * Same listener as interfaces.OnPasswordInputFinish (inputFinish()), kept under this name for the
 * PasswordView callers. Takes no arguments, so the listener must read the entered password itself.
 */
public interface OnPasswordInputFinish extends com.GaldeRio.kekemeish.interfaces.OnPasswordInputFinish {
}
