// Plain stand-in for the Gensee live/VOD SDK (not served here): the chat emoticon set.
package com.gensee.rtlib;

import android.content.Context;

/**
 * The chat emoticon set.
 */
public class ChatResource {

    /**
     * The real SDK loads its emoticon pictures here. The stand-in's chat views show an emoticon
     * as its text code, so there is nothing to load.
     */
    public static void initChatResource(Context context) {
    }
}
