// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: a text message's content.
package com.hyphenate.chat;

/**
 * The text of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
