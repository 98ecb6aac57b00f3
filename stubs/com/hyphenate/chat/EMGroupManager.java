// Plain stand-in for the Hyphenate (Easemob) chat SDK, whose native library cannot load on the JVM: the user's groups.
package com.hyphenate.chat;

/**
 * The signed-in user's groups. The app uses no groups, and none exist here.
 */
public class EMGroupManager {
    /** Loads the stored groups; there are none. */
    public void loadAllGroups() {
    }
}
