/*
 * Splash screen that asks the presenter for a start picture and a start page, then, after 3
 * seconds on screen, moves on to the guide or the advert screen. The picture name from the server
 * is joined to a fixed image URL, which is stored under "start_page" and, in downLoadPic, loaded
 * into img_page by GetImageCacheAsyncTask. upLoadStartPage also moves the stored "PAGE" counter
 * through the values 1 to 4.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StartPageResponse;
import com.GaldeRio.kekemeish.decoupled.LoginControl;
import com.GaldeRio.kekemeish.global.GetImageCacheAsyncTask;
import com.GaldeRio.kekemeish.presenter.LoginPresenterCompl;

/**
 * 类描述：启动页
 */

public class StartPageActivity extends BaseActivity<LoginPresenterCompl>
        implements LoginControl.ILoginView {

    private ImageView img_page;
    private Handler handle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_startpage;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        createPresenter(new LoginPresenterCompl(this));
        img_page = findViewById(R.id.img_page);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getPStartPic();
        // Sends the current PAGE value, with 1 as the fallback, before upLoadStartPage advances
        // it.
        mPresenter.startPager(BaseApp.getInt("PAGE",1));
        handle = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted in onResume and removed in onStop, so leaving before 3 seconds cancels the move.
        // Coming back posts a fresh full 3-second delay.
        handle.postDelayed(runnadle,3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handle.removeCallbacks(runnadle);
    }

    @Override
    public void updateUI(LoginResponse loginResponse) {

    }

    @Override
    public void upLoadStartPage(StartPageResponse startPageResponse) {
        // The URL is not saved once the activity is finishing, or when the response, its data or
        // its picture name is null.
        if(startPageResponse!=null&&startPageResponse.getData()!=null
                &&!isFinishing()&&startPageResponse.getData().getPic()!=null)
        {
            BaseApp.putString("start_page", "http://images.example/images/photos/"+startPageResponse.getData().getPic());
        }

        // Counts 1→2→3→4, then 4 goes back to 1. This runs on every call, even when no picture was
        // saved.
        if(BaseApp.getInt("PAGE",1)==4){
            BaseApp.putInt("PAGE",1 );
        }else{
            BaseApp.putInt("PAGE", BaseApp.getInt("PAGE",1)+1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    Runnable runnadle = new Runnable() {
        @Override
        public void run() {
            // A first launch goes to the guide and any other launch goes to the advert screen.
            // Both paths finish the splash, so back does not return to it.
            if(BaseApp.isFirst()) {
                startActivity(GuideActivity.class);
                finish();
            }else{
                startActivity(AdvertisActivity.class);
                finish();
            }
        }
    };

    @Override
    public void onAccountError() {

    }

    @Override
    public void downLoadPic(StartPageResponse responseDto) {
        if(responseDto!=null&&responseDto.getData()!=null
                &&responseDto.getData().getPic()!=null){
            new GetImageCacheAsyncTask(mContext,img_page)
                    .execute("http://images.example/images/photos/"+responseDto.getData().getPic());
        }
    }


}
