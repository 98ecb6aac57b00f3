/*
 * Lets the user turn new-message alerts on or off, plus the voice and shake alerts, keeping each
 * switch in step with a stored integer preference and the push agent. initStaticView finds the
 * views and attaches the listeners. initStaticData then reads the stored values and sets the
 * switches. Because the listeners are already attached at that point, any setChecked call that
 * changes a switch's state runs that switch's listener again. The main switch also registers or
 * removes the stored alias, and shows or hides the row holding the voice and shake switches.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class NewMsgSettingActivity extends BaseActivity {
    /**
     * Master switch; its state decides whether ll_voice_shake is shown.
     */
    private Switch mSwitch;
    private Switch voice_switch;
    private Switch shake_switch;
    /**
     * Row holding the voice and shake switches; visible only while the master switch is on.
     */
    private LinearLayout ll_voice_shake;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newmsg_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "新消息提示", null);
        mSwitch = findViewById(R.id.mSwitch);
        ll_voice_shake = findViewById(R.id.ll_voice_shake);
        voice_switch = findViewById(R.id.voice_switch);
        shake_switch  = findViewById(R.id.shake_switch);


        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // 1 means on and 2 means off; initStaticData treats any value other than 1
                        // as off.
                        BaseApp.putInt("msg_notification",1);
                        // Both callbacks only log, so a failed enable leaves the switch and the
                        // stored value at "on" anyway.
                        PushAgent.getInstance(BaseApp.getContextObject()).enable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {
                                PrintLog.e("actsuccess1");
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                PrintLog.e("actonFailure1");

                            }
                        });
                        // The alias comes from the stored "alias" preference, defaulting to an
                        // empty string, and is passed as read.
                        BaseApp.cast(NewMsgSettingActivity.this).setAlias(BaseApp.getString("alias", ""));
                        ll_voice_shake.setVisibility(View.VISIBLE);
                    } else {
                        BaseApp.putInt("msg_notification",2);
                        PushAgent.getInstance(BaseApp.getContextObject()).disable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {
                                PrintLog.e("actsuccess2");
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                PrintLog.e("actonFailure2");
                            }
                        });
                        // Removes the same stored alias that the enable branch registers.
                        BaseApp.cast(NewMsgSettingActivity.this).deleteAlias(BaseApp.getString("alias", ""));
                        ll_voice_shake.setVisibility(View.GONE);


                    }

            }
        });
        // Stores 1 or 2 for voice (and below for shake) and passes the same value to the push
        // agent's notification sound (vibrate) setting.
        voice_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    BaseApp.putInt("voice_notification",1);
                    BaseApp.cast(NewMsgSettingActivity.this).mPushAgent.setNotificationPlaySound(1);

                }else
                {
                    BaseApp.putInt("voice_notification",2);
                    BaseApp.cast(NewMsgSettingActivity.this).mPushAgent.setNotificationPlaySound(2);
                }
            }
        });
        shake_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    BaseApp.putInt("shake_notification",1);
                    BaseApp.cast(NewMsgSettingActivity.this).mPushAgent.setNotificationPlayVibrate(1);

                }else
                {
                    BaseApp.putInt("shake_notification",2);
                    BaseApp.cast(NewMsgSettingActivity.this).mPushAgent.setNotificationPlayVibrate(2);
                }

            }
        });


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // A missing key defaults to 1, so on first run notifications show as on and the voice and
        // shake row is visible.
        int isOpenNative = BaseApp.getInt("msg_notification", 1);
        if (isOpenNative == 1) {
            mSwitch.setChecked(true);
            ll_voice_shake.setVisibility(View.VISIBLE);
        } else {
            mSwitch.setChecked(false);
            ll_voice_shake.setVisibility(View.GONE);
        }
        // Voice and shake also default to 1, so both switches start checked until the user turns
        // them off.
        if (BaseApp.getInt("voice_notification", 1) == 1)
        {
            voice_switch.setChecked(true);
        }else
        {
            voice_switch.setChecked(false);
        }
        if (BaseApp.getInt("shake_notification", 1) == 1)
        {
            shake_switch.setChecked(true);
        }else
        {
            shake_switch.setChecked(false);
        }


    }
}
