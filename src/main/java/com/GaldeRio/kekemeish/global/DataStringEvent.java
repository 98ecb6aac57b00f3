package com.GaldeRio.kekemeish.global;

/**
 * EventBus event carrying a text (e.g. "1" after a store switch, a picture path, or
 * "wxpayresult") and, for results, a code.
 */
public class DataStringEvent {

    private String msg;
    private int code;

    public DataStringEvent() {
    }

    public DataStringEvent(String msg) {
        this.msg = msg;
    }

    public DataStringEvent(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
