// Plain stand-in for the Gensee live/VOD SDK (not served here): the publish state of a broadcast.
package com.gensee.routine;

/**
 * The publish (or record) state of a broadcast.
 */
public enum State {
    S_STOPPED(0),
    S_RUNNING(1),
    S_PAUSED(2);

    private final int value;

    State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
