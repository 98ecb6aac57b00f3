/*
 * Caches the child views of one list row and reports row clicks with the row's position; the typed
 * getters and setText() all go through getView(), so each id found once is kept and reused.
 */
package com.GaldeRio.kekemeish.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.gensee.view.MyTextViewEx;

/**
 * Row holder that looks each child view up once by id and keeps it for later binds.
 */
public class MyRecylerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SparseArray<View> mViews = new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public MyRecylerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child view with the given id, found in the row on first use.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, which get() treats as absent, so the search repeats on each
        // later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type, such as getButton() on a TextView id,
        // throws ClassCastException in the typed getter or caller, not here.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return getView(viewId);
    }

    public RecyclerView getRecycleView(int viewId) {
        return getView(viewId);
    }

    public CircleImageView getCircleView(int viewId) {
        return getView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public RatingBar getRatingBar(int viewId) {
        return getView(viewId);
    }

    public MyTextViewEx getExTextView(int viewId) {
        return getView(viewId);
    }

    public MyRecylerViewHolder setText(int viewId, CharSequence text) {
        // Returns the holder so calls chain; an id with no view throws NullPointerException.
        getTextView(viewId).setText(text);
        return this;
    }

    /**
     * A click on the whole row reports the row's current position to the listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // This replaces any click listener on itemView, including the one BaseRecylerAdapter sets
        // in onBindViewHolder; whichever is set last wins.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position is read at click time, not when the listener was set.
            mOnItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
