/*
 * Shows a static rules screen; it inflates activity_friendhelp_rules, titles the bar 活动规则 and
 * loads nothing beyond what the base class does.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class FriendHelpRulesActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendhelp_rules;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动规则", null);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }
}
