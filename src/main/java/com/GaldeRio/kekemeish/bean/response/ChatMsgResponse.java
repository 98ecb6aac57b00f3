/*
 * Mutable chat line filled through setters. id, content, senderTimer and receiverId can be set but
 * have no getters, so only richContent, senderName, photo and chatRole can be read back from an
 * instance.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * One chat line of a live or recorded lesson, built on the phone from the live SDK's message.
 */
public class ChatMsgResponse implements Serializable {
    private String id;
    private String content;
    private String richContent;
    private String senderName;
    /**
     * A primitive long, so an unset time reads 0 rather than null.
     */
    private long senderTimer;
    /**
     * Boxed, so setReceiverId accepts null and the field stays null until set.
     */
    private Long receiverId;
    private String photo;
    /** 1 = own message, other values = sent by others. */
    private int chatRole;

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichContent() {
        return richContent;
    }

    public void setRichContent(String richContent) {
        this.richContent = richContent;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderTimer(long senderTimer) {
        this.senderTimer = senderTimer;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getChatRole() {
        return chatRole;
    }

    /**
     * Any int is stored; only 1 marks the line as own, so the default 0 counts as sent by others.
     */
    public void setChatRole(int chatRole) {
        this.chatRole = chatRole;
    }
}
