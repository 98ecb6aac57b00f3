// Part of the replacement for ImageZoom (com.liji.imagezoom.util): the viewer that
// ImageZoom.show starts (must be declared in the app's manifest).
package com.liji.imagezoom.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Black full-screen pager of the images (loaded with Glide), with "n/total" at the top.
 * A tap on an image closes the viewer.
 */
public class ImageZoomActivity extends Activity {

    static final String EXTRA_URLS = "image_urls";
    static final String EXTRA_POSITION = "image_index";

    private ArrayList<String> urls;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) urls = new ArrayList<>();
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indexView, indexParams);
        setContentView(root);

        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position, false);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexView.setText((position + 1) + "/" + urls.size());
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is a plain ImageView fitted to the screen with no pinch or double-tap zoom,
            // unlike the library's viewer, whose images can be zoomed.
            ImageView imageView = new ImageView(ImageZoomActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImageZoomActivity.this).load(urls.get(position)).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
