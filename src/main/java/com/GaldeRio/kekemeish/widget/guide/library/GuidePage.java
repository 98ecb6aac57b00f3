package com.GaldeRio.kekemeish.widget.guide.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a newbie guide: the views to highlight (cut out of the dimmed background), the
 * layout laid over the screen with the explanation, and the background colour.
 */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        this.layoutResId = resId;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    List<View> getHighLights() {
        return highLights;
    }

    int getLayoutResId() {
        return layoutResId;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
