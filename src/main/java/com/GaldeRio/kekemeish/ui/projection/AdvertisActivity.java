/*
 * Shows a start-page ad image, counts down about four seconds, then routes the user according to
 * network state and whether a password is saved. Online with a saved password, it logs in through
 * the presenter, and updateUI then opens HomeActivity. With no saved password it opens
 * LoginActivity. Offline, a saved password goes straight to HomeActivity. The skip button cancels
 * the timer and follows the same routing at once. The timer starts in onResume and is cancelled in
 * onStop, so coming back to the screen restarts the countdown.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StartPageResponse;
import com.GaldeRio.kekemeish.decoupled.LoginControl;
import com.GaldeRio.kekemeish.presenter.LoginPresenterCompl;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.MyCountDownTimer;
import com.GaldeRio.kekemeish.utils.NetWorkUtil;

/**
 * 启动广告页
 */

public class AdvertisActivity extends BaseActivity<LoginPresenterCompl> implements LoginControl.ILoginView,View.OnClickListener{

    private ImageView img_start;//加载广告展示界面
    private MyCountDownTimer mc;//广告活动计时器
    private TextView tv_countdown;
    private LinearLayout ll_skip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_img;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Sets fade animations for the transition into this screen.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        createPresenter(new LoginPresenterCompl(this));
        img_start = findViewById(R.id.img_page);
        ll_skip = findViewById(R.id.ll_skip);
        tv_countdown = findViewById(R.id.tv_countdown);
        ll_skip.setOnClickListener(this);
        ll_skip.setVisibility(View.VISIBLE);
        // The ad address is read from the stored "start_page" value, with R.drawable.none handed
        // to the loader as well.
        GlideImageLoader.getInstance().onDisplayImage(AdvertisActivity.this,img_start,BaseApp.getString("start_page",""),R.drawable.none);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // 4000 ms in total, ticking every 1000 ms. The label shows whole seconds by integer
        // division, so 2500 ms left displays "2".
        mc = new MyCountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_countdown.setText(millisUntilFinished/1000+"");
            }

            @Override
            public void onFinish() {
                if (NetWorkUtil.isNetworkAvailable(  AdvertisActivity.this)){
                    // An empty stored password means no saved login, so the user is sent to
                    // LoginActivity.
                    if (!"".equals(BaseApp.getString("pass", ""))) {
                        // Skip is disabled while the login request is out so it cannot trigger a
                        // second login. The screen stays open until updateUI or onAccountError
                        // answers.
                        ll_skip.setEnabled(false);
                        mPresenter.login(BaseApp.getString("userName", ""),BaseApp.getString("pass", ""));
                    }else{
                        startActivity(LoginActivity.class);
                        finish();
                    }
                }else{
                    if (!"".equals(BaseApp.getString("pass", ""))) {
                        startActivity(HomeActivity.class);
                    }else {
                        startActivity(LoginActivity.class);
                    }
                    finish();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mc is built in initStaticData, so that setup must have run before the first onResume.
        mc.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
       // Cancelling here stops the countdown from navigating while the screen is hidden.
       mc.cancel();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_skip){
            // The timer is cancelled first so that onFinish cannot start a second navigation after
            // the skip.
            mc.cancel();
            if (NetWorkUtil.isNetworkAvailable(AdvertisActivity.this)){
                if (!"".equals(BaseApp.getString("pass", ""))) {
                    ll_skip.setEnabled(false);
                    mPresenter.login(BaseApp.getString("userName", ""),BaseApp.getString("pass", ""));
                }else{
                    startActivity(LoginActivity.class);
                    finish();
                }
            }else{
                if (!"".equals(BaseApp.getString("pass", ""))) {
                    startActivity(HomeActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                finish();
            }
        }
    }
    @Override
    public void updateUI(LoginResponse loginResponse) {
        Intent intent=new Intent(this,HomeActivity.class);
        // The unread message count from the login response goes to HomeActivity under "msg_count".
        intent.putExtra("msg_count",loginResponse.getBodyDto().getMessageCount());
        startActivity(intent);
        finish();
    }

    @Override
    public void upLoadStartPage(StartPageResponse startPageResponse) {

    }

    @Override
    public void downLoadPic(StartPageResponse responseDto) {

    }

    @Override
    public void onAccountError() {
        // Re-enabling skip is the only way to retry after a failed auto-login, because the
        // countdown has already finished by then.
        ll_skip.setEnabled(true);
    }


}
