/*
 * Shows a help-center screen with four tappable rows and sends each tap to one destination: a
 * feedback screen, a video list screen, an in-app chat session opened through LoginChatUtils, or a
 * phone call to the hotline number. initStaticView binds the rows and registers the activity
 * itself as their click listener, so onClick only receives taps after that setup has run.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;

/**
 * @desc: 帮助中心
 */
public class HelperCenterActivity extends BaseActivity {

    private LinearLayout linear_feed_back;
    private LinearLayout linear_kkm;
    private LinearLayout linear_online;
    private LinearLayout linear_hot_service;
    /**
     * Holds the hotline number; its text is read when the row is tapped, so whatever the layout or
     * later code puts into this view is the number that gets dialled.
     */
    private TextView tv_service_phone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_helper_center;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_me_helper_ceter, null);
        linear_feed_back = findViewById(R.id.linear_feed_back);
        linear_kkm = findViewById(R.id.linear_kkm);
        linear_online = findViewById(R.id.linear_online);
        linear_hot_service = findViewById(R.id.linear_hot_service);
        tv_service_phone = findViewById(R.id.tv_service_phone);

        // All rows share this activity as listener and onClick tells them apart by view id, so a
        // new row needs both a registration here and a case below.
        linear_feed_back.setOnClickListener(this);
        linear_kkm.setOnClickListener(this);
        linear_online.setOnClickListener(this);
        linear_hot_service.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids with no matching case do nothing here beyond what the base class did in
        // super.onClick.
        switch (v.getId()){
            case R.id.linear_feed_back:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.linear_kkm:
                startActivity(VideoListActivity.class);
                break;
            case R.id.linear_online:
                // The chat target and its display values are fixed arguments, not taken from
                // anything on the screen.
                LoginChatUtils.loginChatGoActivity(HelperCenterActivity.this, "kkb", "克克美", "photo/default.jpg");
                break;
            case R.id.linear_hot_service:
                NumberUtils.callPhone(this,tv_service_phone.getText().toString());
                break;
        }
    }

}
