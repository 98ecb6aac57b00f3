// Replacement for SwipeRecyclerView 1.0's touch.OnItemMoveListener (positions, not view holders).
package com.yanzhenjie.recyclerview.swipe.touch;

/** Told when a dragged item passes another, or when an item is swiped away. */
public interface OnItemMoveListener {

    /** @return true when the adapter moved the item, so the drag goes on from the new place */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
