// Replacement for SwipeRecyclerView 1.0's Closeable (com.yanzhenjie.recyclerview.swipe).
package com.yanzhenjie.recyclerview.swipe;

/** An item whose swipe menu is open and can be closed. */
public interface Closeable {
    void smoothCloseMenu();
}
