/*
 * Activity subclass whose three overrides each defer to BaseActivity, so its layout, view setup
 * and data setup come entirely from the base class.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.base.BaseActivity;

public class MbcSearchSuccessActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }
}
