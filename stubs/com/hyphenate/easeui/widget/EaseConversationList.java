// Plain stand-in for Hyphenate EaseUI (its served build is AndroidX-based): the conversation list view, a plain ListView.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;

/**
 * The list of conversations, a plain ListView.
 */
public class EaseConversationList extends ListView {

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the app choose the second line of a conversation item.
     */
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }
}
