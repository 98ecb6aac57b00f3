/*
 * Shows the page that follows a submitted feedback. Its title bar action opens
 * FeedBackRecordActivity, and its single button closes this screen. It uses BaseActivity without a
 * presenter type, and initStaticData adds nothing beyond the base setup.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

/**
 * 意见反馈
 */
public class FeedBackFinishActivity extends BaseActivity {

    private Button btn_feedback_finish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_finish;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        // Same title and "反馈记录" action as the feedback form, so the record list is reachable from
        // both screens.
        setTitleBar(txtTitle, R.string.title_txt_feed_back, new TitleBar.TextAction("反馈记录") {
            @Override
            public void performAction(View view) {
                startActivity(FeedBackRecordActivity.class);
            }
        });
        btn_feedback_finish = findViewById(R.id.btn_feedback_finish);
        btn_feedback_finish.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_feedback_finish:
                // Finishing just pops this activity, returning to whatever screen started it.
                finish();
                break;
        }
    }
}
