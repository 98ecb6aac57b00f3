package com.GaldeRio.kekemeish.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages a ready-made list of views (guide pages, picture previews). The list is shared with the
 * caller, which may change it and call notifyDataSetChanged().
 */
public class GuideAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public GuideAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have one parent only; a page re-added after a data change is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Makes notifyDataSetChanged() rebuild every page, so removed or replaced views disappear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
