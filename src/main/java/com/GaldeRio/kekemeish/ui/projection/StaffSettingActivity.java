/*
 * Settings screen for a staff user. Each row's click goes through onClick to password change,
 * message-notification settings, the about page, a contact dialog, cache clearing, or logout.
 * setCache fills the cache label at start and again after clearing, using the same two paths that
 * clearing uses. Logout keeps only the saved user name, wipes the other stored preferences, logs
 * out of the EMClient chat client, clears the activity stack and opens the login screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.utils.DataCleanManager;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.hyphenate.chat.EMClient;

/**
 * 类描述：员工设置
 */

public class StaffSettingActivity extends BaseActivity{
    //修改密码
    private LinearLayout linear_change_pwd;
    //新消息提示
    private LinearLayout linear_newmsg_hint;
    //联系我们
    private LinearLayout linear_telephone;
    //关于APP
    private LinearLayout linear_about;
    //退出登录
    private TextView tv_loginout;
    //提示客服电话dialog
    private CenterDialog centerDialog;
    //清除缓存
    private TextView tv_cache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_me_setting, null);
        linear_change_pwd = findViewById(R.id.linear_change_pwd);
        linear_telephone = findViewById(R.id.linear_telephone);
        linear_about = findViewById(R.id.linear_about);
        tv_loginout = findViewById(R.id.tv_loginout);
        linear_newmsg_hint = findViewById(R.id.linear_newmsg_hint);
        tv_cache = findViewById(R.id.tv_cache);
        linear_newmsg_hint.setOnClickListener(this);
        linear_change_pwd.setOnClickListener(this);
        linear_telephone.setOnClickListener(this);
        linear_about.setOnClickListener(this);
        tv_loginout.setOnClickListener(this);
        tv_cache.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Only cancel_Button is registered, and the listener's switch handles no ids, so clicks
        // inside the dialog run no code here.
        centerDialog = new CenterDialog(this, R.layout.dialog_one_btn1,
                new int[]{R.id.cancel_Button});
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {

                }
            }
        });
        setCache();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linear_change_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.linear_telephone:
                centerDialog.show();
                break;
            case R.id.linear_newmsg_hint:
                startActivity(NewMsgSettingActivity.class);
                break;
            case R.id.tv_cache:
                // Clears what the label counts (the picture cache too), then shows the new total.
                DataCleanManager.clearAllCache(this, "mnt/sdcard/kkmshimg/", AppString.glidecache);
                setCache();
                ToastUtils.showShort("清除成功");
                break;
            case R.id.linear_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_loginout:
                // Read before the preferences are wiped, so it can be written back afterwards.
                String spUserName = BaseApp.getString("userName", "");

                // The alias is also read from preferences, so this call has to come before the
                // clear.
                BaseApp.cast(this).deleteAlias(BaseApp.getString("alias", ""));

                // commit writes synchronously, so the wipe is finished before the user name is put
                // back.
                BaseApp.editor.clear().commit();

                BaseApp.putString("userName", spUserName);

                BaseApp.setFirst(false);

                EMClient.getInstance().logout(true);

                // The stack is cleared first, and the login screen is started after that.
                StackManager.getInstance().clearAllActivitys();
                startActivity(LoginActivity.class);
        }
    }

    private void setCache(){
        // getTotalCacheSize can throw. In that case the label keeps its previous text and only the
        // stack trace is printed.
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(this, "mnt/sdcard/kkmshimg/", AppString.glidecache));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
