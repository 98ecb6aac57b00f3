/*
 * Shows the activity goods page. It gives the base activity its layout and an empty title, and
 * adds nothing to the base class's data setup.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

//活动商品显示页面
public class SpecialPriceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_price;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The title bar text is set to an empty string.
        setTitleBar(txtTitle,"",  null);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent,savedInstanceState);
    }



}
