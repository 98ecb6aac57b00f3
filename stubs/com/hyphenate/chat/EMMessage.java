// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: one chat message.
package com.hyphenate.chat;

/**
 * One chat message.
 */
public class EMMessage {
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();

    EMMessage(Direct direct, String from, String to, EMMessageBody body) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the signed-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Direct.SEND, EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content));
    }

    public Direct direct() {
        return direct;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** When the message was made, in milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Whether a message was sent or received by the signed-in user.
     */
    public enum Direct {
        SEND,
        RECEIVE
    }
}
