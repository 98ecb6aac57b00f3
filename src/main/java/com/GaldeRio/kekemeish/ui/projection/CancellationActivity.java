/*
 * Account cancellation screen: the user asks for a verification code, then submits it with their
 * password to CancellationPresenter. updateUI, called back by the presenter, starts a MyTimer on
 * the code button, and onDestroy cancels it. The cancellation callback wipes saved preferences
 * except a few kept values, removes the push alias, logs out of the chat client through the
 * handler and opens LoginActivity.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.decoupled.CancellationContacts;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.CancellationPresenter;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.hyphenate.chat.EMClient;

public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationContacts.ICancellationView{
    private Button btn_getcode;
    private Button btn_think;
    private Button btn_cancellation;
    private MyTimer timer;
    private EditText et_code,et_password;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity; any
     * message it receives logs the chat client out.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EMClient.getInstance().logout(true);//退出环信
        }
    };
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CancellationPresenter(this));
        setTitleBar(txtTitle, R.string.txt_me_setting, null);
        et_code =findViewById(R.id.et_code);
        btn_getcode=findViewById(R.id.btn_getcode);
        et_password=findViewById(R.id.et_password);
        btn_think=findViewById(R.id.btn_think);
        btn_cancellation=findViewById(R.id.btn_cancellation);
        btn_getcode.setOnClickListener(this);
        btn_think.setOnClickListener(this);
        btn_cancellation.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_getcode:
                // Uses the stored userName, or an empty string if none is saved; 400 is passed on
                // as given.
                mPresenter.sendlogoutCode(BaseApp.getString("userName", ""), 400);
                break;
            case R.id.btn_think:
                finish();
                break;
            case R.id.btn_cancellation:
                checkNull();
                break;
        }
    }

    /**
     * Only empty input is rejected; the code is checked first, so with both fields empty only the
     * code prompt appears.
     */
    private void checkNull() {
        if (et_code.getText().toString() != null && !"".equals(et_code.getText().toString())){
            if (et_password.getText().toString()!=null && !"".equals(et_password.getText().toString())){
                mPresenter.logoutAccount(et_code.getText().toString(),et_password.getText().toString());
            }else ToastUtils.showLong("请输入密码");
        }else ToastUtils.showLong("请输入验证码");

    }


    @Override
    public void updateUI() {
        // Each call makes a new timer bound to btn_getcode; only the latest is kept in the field,
        // so onDestroy cancels only that one.
        timer = new MyTimer(this, 60000L, 1000L, btn_getcode);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void cancellation() {
        // These values are read before clear() so they can be written back after it.
        String spUserName = BaseApp.getString("userName","");//获取登录的账号
        String pStartPage=BaseApp.getString("pStartPage","");
        int kkm_notice = BaseApp.getInt(Splabel.KKM_NOTICE, 1);//是否接收通知
        BaseApp.cast(this).deleteAlias(BaseApp.getString("alias",""));//删除别名
        // commit() writes synchronously, so the re-puts that follow land in an already emptied
        // store.
        BaseApp.editor.clear().commit();//清除所有保存的数据
        BaseApp.putString("userName",spUserName);//登录的账号重新赋值
        BaseApp.putString("pStartPage",pStartPage);
        BaseApp.putInt(Splabel.KKM_NOTICE,kkm_notice);
        BaseApp.setFirst(false);
        BaseApp.putBoolean("isfirst",false);
        StatusUtils.setFirstJoinHome(false);
        // The logout is posted to the handler instead of run inline, so it happens after this
        // method returns.
        handler.sendEmptyMessage(0);
        StackManager.getInstance().popTopActivitys(LoginActivity.class);
        startActivity(LoginActivity.class);
    }
}
