/*
 * Shows share-reward statistics and lets the user switch the feature on or off. The toggle's
 * starting state comes from the stored int "tokerSwitch", where 0 means off and any other value
 * means on. The presenter's tokerIndex request fills the three counters through updateUI. Each tap
 * updates tokerSwitch through the checked-change listener, and the click handler then sends it
 * with savetoker.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.TokerResponse;
import com.GaldeRio.kekemeish.decoupled.ShareCustomContacts;
import com.GaldeRio.kekemeish.presenter.ShareCustomPresenterCompl;

/**
 * 分享有礼
 */
public class ShareCustomActivity extends BaseActivity<ShareCustomPresenterCompl> implements ShareCustomContacts.ITokerView  {
    private ToggleButton togglebutton;
    private TextView tv_new_custom,tv_count,tv_usage;
    private int tokerSwitch = 0;//开关(0=关，1=开)

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_custom;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ShareCustomPresenterCompl(this));
        setTitleBar(txtTitle,"分享有礼",null);
        togglebutton= findViewById(R.id.togglebutton);
        tv_new_custom= findViewById(R.id.tv_new_custom);
        tv_count= findViewById(R.id.tv_count);
        tv_usage= findViewById(R.id.tv_usage);
        // A missing key reads as 0, so the toggle starts unchecked.
        if(BaseApp.getInt("tokerSwitch",0)==0){
            togglebutton.setChecked(false);
        }else{
            togglebutton.setChecked(true);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.tokerIndex();
        // Checked maps to 1 and unchecked to 0. A CompoundButton toggles and notifies this
        // listener before its click listener runs, so onClick always sends the state just chosen.
        togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    tokerSwitch = 1;
                }else{
                    tokerSwitch = 0;
                }
            }
        });
        togglebutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.togglebutton://开启或关闭
                mPresenter.savetoker(tokerSwitch);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(TokerResponse toker) {
        // A null response or body leaves the three labels unchanged.
        if(toker==null||toker.getData()==null) return;
        // For example, a custom value of 5 shows as "+5", and a send_number of 12 shows as
        // "已领12张".
        tv_new_custom.setText("+"+toker.getData().getCustom());
        tv_count.setText("已领"+toker.getData().getSend_number()+"张");
        tv_usage.setText("使用率"+toker.getData().getPercent()+"%");

    }
}
