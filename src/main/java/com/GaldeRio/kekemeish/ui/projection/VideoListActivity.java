/*
 * Shows two video tiles; tapping one opens PlayVideoActivity, passing "index" 1 for the
 * fl_regist_video tile and 2 for the fl_store_video tile.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class VideoListActivity extends BaseActivity {
    private FrameLayout fl_regist_video;
    private FrameLayout fl_store_video;


    @Override
    public int getLayoutId() {
        return R.layout.activity_videolist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_kkm_title, null);
        fl_regist_video = findViewById(R.id.fl_regist_video);
        fl_store_video = findViewById(R.id.fl_store_video);
        fl_regist_video.setOnClickListener(this);
        fl_store_video.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new bundle is built on each click; clicks on any other view do nothing here after the
        // base handler runs.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fl_regist_video:
                bundle.putInt("index", 1);
                startActivity(PlayVideoActivity.class, bundle);
                break;
            case R.id.fl_store_video:
                bundle.putInt("index", 2);
                startActivity(PlayVideoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
