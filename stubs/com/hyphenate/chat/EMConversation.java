// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: a conversation kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, kept in memory, oldest first.
 */
public class EMConversation {
    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    /** Messages received in this conversation; nothing marks them read here. */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    void add(EMMessage message) {
        messages.add(message);
    }

    /**
     * The kind of a conversation.
     */
    public enum EMConversationType {
        Chat
    }
}
