// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: conversations kept in memory.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's conversations, kept in memory. No chat server exists here, so a sent
 * message is stored in its conversation and nothing is ever received.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** Loads the stored conversations; they are all in memory already. */
    public void loadAllConversations() {
    }

    /** The conversation with the given user; created when createIfNotExists, else null if none. */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username, type);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
    }

    synchronized void clear() {
        conversations.clear();
    }
}
