/*
 * Plays a video in a VideoView with the standard media controller, keeps the screen on while the
 * activity is shown, and closes itself when playback completes. The int extra "index" is read into
 * a field, with 1 as the fallback.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

public class PlayVideoActivity extends BaseActivity {
    private VideoView video;

    private int index = 1;

    @Override
    protected void init() {
        super.init();
        // The keep-screen-on flag is added in init, ahead of the view setup, and lasts for this
        // window until the activity finishes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playvideo;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        video = findViewById(R.id.video);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        index = getIntent().getExtras().getInt("index", 1);
        MediaController mc = new MediaController(this);
        video.setMediaController(mc);
        video.start();
        video.requestFocus();
        // Finishing on completion returns the user to the previous screen instead of leaving the
        // player open at the end.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

    }
}
