/*
 * Shows a fixed explanation of flash-sale activities: it sets the page title and loads one image
 * into its single ImageView.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

/**
 * 秒杀活动说明
 */
public class FlashSaleExplainActivity extends BaseActivity {

    private ImageView imageview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_explain;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动说明", null);
        imageview = findViewById(R.id.imageview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        GlideImageLoader.getInstance();
        // The image URL is a constant, so every visit shows the same picture; the intent and saved
        // state are not read.
        GlideImageLoader.onDisplayImage(this, imageview, "http://img.example/images/photos/sv300/public/miaosha_explain.png");
    }
}
