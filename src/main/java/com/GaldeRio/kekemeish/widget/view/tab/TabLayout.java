package com.GaldeRio.kekemeish.widget.view.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the order and shop screens: the support library's TabLayout, whose Tab and
 * OnTabSelectedListener types the screens use through this class.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
