// Plain stand-in for the Gensee live/VOD SDK (not served here): a member of a broadcast room.
package com.gensee.routine;

/**
 * A member of a broadcast room.
 */
public class UserInfo {
    private final long id;
    private final String name;

    public UserInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
}
