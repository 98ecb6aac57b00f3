/*
 * Shows one drawable under the fixed title "活动说明"; the drawable's resource id comes from the
 * "resId" int extra.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class OneImageActivity extends BaseActivity {
    private ImageView imageView ;
    private int resId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_image;
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        setTitleBar(txtTitle,"活动说明",null);
        // Reads the extras without a null check; a missing "resId" yields 0.
        resId = intent.getExtras().getInt("resId");
        imageView = findViewById(R.id.imageview);
        imageView.setImageResource(resId);
    }
}
