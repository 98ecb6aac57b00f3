// Replacement for SwipeRecyclerView 1.0's OnSwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

/** Told when a menu button of an item is clicked. */
public interface OnSwipeMenuItemClickListener {
    /**
     * @param closeable       the item's menu, to close it
     * @param adapterPosition position of the item in the adapter
     * @param menuPosition    position of the button in its menu
     * @param direction       SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
