package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * A named choice (goods category, hot search word, cancel reason) with a check flag.
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String reason;
    /** Local selection flag, not sent by the backend. */
    private boolean check;

    public Category(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
