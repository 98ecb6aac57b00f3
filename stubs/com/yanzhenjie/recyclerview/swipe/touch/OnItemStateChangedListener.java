// Replacement for SwipeRecyclerView 1.0's touch.OnItemStateChangedListener.
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/** Told when an item starts or stops being dragged; the states are ItemTouchHelper's. */
public interface OnItemStateChangedListener {

    int ACTION_STATE_IDLE = ItemTouchHelper.ACTION_STATE_IDLE;
    int ACTION_STATE_SWIPE = ItemTouchHelper.ACTION_STATE_SWIPE;
    int ACTION_STATE_DRAG = ItemTouchHelper.ACTION_STATE_DRAG;

    /** The holder is never null: the end of a drag is reported with the dragged holder and IDLE. */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
