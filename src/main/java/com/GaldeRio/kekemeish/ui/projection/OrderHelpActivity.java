/*
 * Shows a fixed help screen for the order workflow: it inflates a layout and sets the title bar
 * text, with no data loaded.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class OrderHelpActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_help;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "订单操作流程", null);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }
}
