// Plain stand-in for the Gensee live/VOD SDK (not served here): chat events of a live broadcast.
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

/**
 * Chat events of a live broadcast.
 */
public interface IChatCallBack {
    void onChatJoinConfirm(boolean confirmed);
    void onChatMessage(ChatMsg msg);
    void onChatEnable(boolean enabled);
    void onChatCensor(long userId, String msgId);
}
