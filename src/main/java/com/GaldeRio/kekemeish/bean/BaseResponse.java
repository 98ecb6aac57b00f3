package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * Envelope of every backend answer: {"code": int, "msg": String, "data": ...}; code 200 means success.
 * Subclasses add data as they need it.
 */
public class BaseResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
