/*
 * Gives every RecyclerView item the same fixed pixel offsets on all four sides, whatever its
 * position.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space (in pixels) around every item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with left and right of 10, two items in a row sit 20
        // pixels apart.
        outRect.set(left, top, right, bottom);
    }
}
