package com.GaldeRio.kekemeish.ui.friendhelp;

import java.io.Serializable;

/**
 * Envelope of the friend-help answers whose data is a plain string (e.g. the id of a running campaign).
 * code is read directly: 200007 means the store already runs a campaign, whose id is in data.
 */
public class FriendHelpBaseResponse implements Serializable {
    public int code;
    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
