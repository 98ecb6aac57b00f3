// Plain stand-in for the Gensee live/VOD SDK (not served here): one chat message.
package com.gensee.entity;

/**
 * One chat message: plain text, rich text (HTML) and who sent it when.
 */
public class ChatMsg {
    private final String content;
    private final String richText;
    private final int chatMode;
    private final String id;
    private String sender;
    private long senderId;
    private long receiverId;
    private long timeStamp;

    public ChatMsg(String content, String richText, int chatMode, String id) {
        this.content = content;
        this.richText = richText;
        this.chatMode = chatMode;
        this.id = id;
        this.timeStamp = System.currentTimeMillis();
    }

    public String getContent() { return content; }
    public String getRichText() { return richText; }
    public String getId() { return id; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public long getSenderId() { return senderId; }
    public long getReceiverId() { return receiverId; }
    public long getTimeStamp() { return timeStamp; }
}
