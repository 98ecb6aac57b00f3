/*
 * Screen that passes its layout id, view setup and data setup straight to BaseActivity and adds no
 * behaviour of its own.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.base.BaseActivity;

public class CropViewActivity extends BaseActivity {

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
