package com.GaldeRio.kekemeish.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Template for every screen: onCreate() runs init(), initStaticView(), initStaticData() and
 * startup() in that order. The views (and the presenter, created with them) exist before the data
 * step reads them, and startup() runs last.
 */
public abstract class AbstractActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initStaticView();
        initStaticData(getIntent(), savedInstanceState);
        startup();
    }

    /**
     * First step, before any view exists.
     */
    protected abstract void init();

    /**
     * Sets the content view and looks up the views.
     */
    protected abstract void initStaticView();

    /**
     * Reads the starting intent and fills the views.
     */
    protected abstract void initStaticData(Intent intent, Bundle savedInstanceState);

    /**
     * Last step: starts the screen's work.
     */
    protected abstract void startup();

    /**
     * Layout of the screen; 0 when the screen sets its own content view.
     */
    public abstract int getLayoutId();

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
