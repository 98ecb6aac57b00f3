// Replacement for SwipeRecyclerView 1.0's SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right menus of the items of one view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
