/*
 * Shows a static rules page: the layout supplies the content, the only setup is the title bar, and
 * nothing is read from the intent.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class ShareDiscountRulesActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sharediscount_rules;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "规则", null);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);


    }
}
