/*
 * Holds one message-center entry as plain data: index, tiele, content, a Long time, an Integer
 * drawable and an unread count, through getters and setters only. Unlike the login and info
 * replies it does not extend BaseResponse.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class MassageCenterResponse implements Serializable {


    private Integer index;

    private String tiele;

    private String content;

    private Long time;

    private Integer drawable;

    /**
     * unmsg_count is a primitive int, so it reads 0 when never set, while the boxed index, time
     * and drawable read null and throw on unboxing.
     */
    public int getUnmsg_count() {
        return unmsg_count;
    }

    public void setUnmsg_count(int unmsg_count) {
        this.unmsg_count = unmsg_count;
    }

    private int unmsg_count;


    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getDrawable() {
        return drawable;
    }

    public void setDrawable(Integer drawable) {
        this.drawable = drawable;
    }

    public String getTiele() {
        return tiele;
    }

    public void setTiele(String tiele) {
        this.tiele = tiele;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
