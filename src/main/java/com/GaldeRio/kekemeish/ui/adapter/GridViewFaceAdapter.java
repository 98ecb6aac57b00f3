package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Face panel of the live chat: one cell per face, and a tap hands the face to the listener, which
 * inserts it into the chat input. The faces are plain Unicode emoji, so they need no images; the
 * drawable argument of selectAvatar is therefore null.
 */
public class GridViewFaceAdapter extends BaseAdapter {

    private static final String[] FACES = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDE34", "\uD83D\uDE44",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83D\uDC4C", "\u270C\uFE0F",
            "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83C\uDF81", "\uD83D\uDD25", "\uD83D\uDCAF"};

    /**
     * Receives the chosen face.
     */
    public interface SelectAvatarInterface {
        void selectAvatar(String sAvatar, Drawable resId);
    }

    private Activity mContext;
    private SelectAvatarInterface listener;

    public GridViewFaceAdapter(Activity context, SelectAvatarInterface listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return FACES.length;
    }

    @Override
    public Object getItem(int position) {
        return FACES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv_face = (TextView) convertView;
        if (tv_face == null) {
            tv_face = new TextView(mContext);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
            tv_face.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv_face.setGravity(Gravity.CENTER);
            tv_face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        tv_face.setText(FACES[position]);
        tv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectAvatar(FACES[position], null);
            }
        });
        return tv_face;
    }
}
