// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: a message's content.
package com.hyphenate.chat;

/**
 * The content of a message.
 */
public abstract class EMMessageBody {
}
