/*
 * Shows that a share was created and offers two buttons, one for a WeChat chat and one for
 * Moments. Both send the same link, title, image and text through OneKeyShareUtils. The link is
 * built once in initStaticData from the ushare_id extra and the stored store id.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.utils.OneKeyShareUtils;

/**
 * 创建成功
 */

public class FriendHelpCreateSucceedActivity extends BaseActivity {
    private TextView tv_wechat_share;
    private TextView tv_wechatmoments_share;
    private String shareUrl;
    private OneKeyShareUtils shareUtils;
    private String ushare_id;
    private String price;
    private String item_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendhelp_createsucceed;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "创建成功", null);

        tv_wechat_share = findViewById(R.id.tv_wechat_share);
        tv_wechatmoments_share = findViewById(R.id.tv_wechatmoments_share);

        tv_wechat_share.setOnClickListener(this);
        tv_wechatmoments_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        shareUtils = new OneKeyShareUtils(this);
        // The starting intent must carry extras, including ushare_id and item_img; without extras
        // this line throws.
        ushare_id = intent.getExtras().getString("ushare_id");
        price = intent.getExtras().getString("price");
        item_img = "http://images.example/images/media/" + intent.getExtras().getString("item_img");
        // store_id falls back to 0 when none is stored, and ctm_id is always 0. v is the current
        // time in milliseconds, so links built at different moments differ.
        shareUrl = "http://share.example/app/application/h5/helper/montherDesc/montherDesc.html" + "?ushare_id=" + ushare_id + "&store_id=" + BaseApp.getInt("store_id", 0) + "&ctm_id=" + 0 + "&v=" + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_wechat_share:
                // Both buttons pass identical content and the trailing 4; only the target differs.
                shareUtils.weChatShare(shareUrl, "我要去美容,求好友助力!", item_img, "帮好友助力，瓜分百万现金红包！", 4);
                break;
            case R.id.tv_wechatmoments_share:
                shareUtils.weChatMomentsShare(shareUrl, "我要去美容,求好友助力!", item_img, "帮好友助力，瓜分百万现金红包！", 4);
                break;
        }
    }
}
