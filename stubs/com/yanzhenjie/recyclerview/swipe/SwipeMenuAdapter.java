// Replacement for SwipeRecyclerView 1.0's SwipeMenuAdapter.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows can carry swipe menus. The subclass makes the content view; the adapter puts
 * it into a {@link SwipeMenuLayout} with the menus that the list's SwipeMenuCreator gives for the
 * view type, and the subclass builds its holder around that row (its "real content view").
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        SwipeMenuRecyclerView list = parent instanceof SwipeMenuRecyclerView ? (SwipeMenuRecyclerView) parent : null;
        if (list != null && list.getSwipeMenuCreator() != null) {
            list.getSwipeMenuCreator().onCreateMenu(leftMenu, rightMenu, viewType);
        }
        return onCompatCreateViewHolder(new SwipeMenuLayout(parent.getContext(), content, leftMenu, rightMenu, list), viewType);
    }
}
