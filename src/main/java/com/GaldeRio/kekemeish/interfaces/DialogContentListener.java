package com.GaldeRio.kekemeish.interfaces;

public interface DialogContentListener {
    void getViewContent(String etContent, String etPhone);
}
