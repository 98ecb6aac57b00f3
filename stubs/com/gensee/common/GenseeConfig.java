// Plain stand-in for the Gensee live/VOD SDK (not served here): global switches.
package com.gensee.common;

/**
 * Global switches of the SDK.
 */
public class GenseeConfig {
    /** Whether a recording player hands the recorded chat to OnOLPlayListener.onChat. */
    public static boolean isNeedChatMsg;
}
