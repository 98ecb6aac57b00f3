// Plain stand-in for Hyphenate EaseUI (its served build is AndroidX-based): a chat contact.
package com.hyphenate.easeui.domain;

/**
 * A chat contact.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
