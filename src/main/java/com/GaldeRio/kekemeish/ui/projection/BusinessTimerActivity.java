/*
 * Lets the user pick a store's open weekdays and daily hours, or mark it open all day, and hands
 * the choice back to the calling screen. initStaticData reads the caller's "week", "timer" and
 * "numberweek" extras and sets the switch and rows from them, using the views that initStaticView
 * looked up. A time picker dialog and a weekday dialog report back through getContent and
 * getViewContent, which overwrite the held values. The complete button runs setData, which packs
 * weekdays, their label and a two-element start/end array into the result intent and closes the
 * screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.utils.AnimUtils;
import com.GaldeRio.kekemeish.widget.dialog.DatePickerDialog;
import com.GaldeRio.kekemeish.widget.dialog.DateSelectDialog;

import java.util.List;

/**
 *
 *门店营业时间
 */

public class BusinessTimerActivity extends BaseActivity implements DatePickerDialog.DialogInterface, DialogContentListener {
    private LinearLayout linear_business_timer, linear_week;
    private TextView tv_business_timer, tv_week,tv_title_business;
    private DatePickerDialog mTimerPicker;//时间选择器
    private DateSelectDialog mDateDialog;
    private Button btn_complete;
    /**
     * allContent is the weekday label shown in tv_week; timer "00:00-24:00" is the all-day marker;
     * dateTimer stays null until the time picker reports a value.
     */
    private String allContent = "周一到周日", timer = "00:00-24:00",dateTimer;
    private boolean isClick;
    /**
     * Comma-separated day numbers 1 to 7, from the caller or rebuilt in getViewContent; null means
     * nothing has been set yet.
     */
    private String weekday;
    private  Switch mSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_timer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_select_store_time, null);
        linear_business_timer = findViewById(R.id.linear_business_timer);
        linear_week= findViewById(R.id.linear_week);
        tv_business_timer = findViewById(R.id.tv_business_timer);
        tv_week = findViewById(R.id.tv_week);
        tv_title_business = findViewById(R.id.tv_title_business);
        // The hours row starts disabled and the title greyed until initStaticData finds explicit
        // hours or the switch is turned off.
        linear_business_timer.setEnabled(false);
        setColorEnabled(R.color.common_font_gray_color,false);

        mSwitch= findViewById(R.id.mSwitch);
        btn_complete= findViewById(R.id.btn_complete);
        linear_business_timer.setOnClickListener(this);
        linear_week.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            allContent = bundle.getString("week");
            timer = bundle.getString("timer");
            weekday =bundle.getString("numberweek");
        }
        // Any value other than the all-day marker counts as explicit hours: the switch is turned
        // off and the row shows those hours.
        if (!"00:00-24:00".equals(timer)) {
            mSwitch.setChecked(false);
            setColorEnabled(R.color.txt_black_333333,true);
            linear_business_timer.setEnabled(true);
            tv_business_timer.setText(timer);
            linear_business_timer.setVisibility(View.VISIBLE);
        }else {
            mSwitch.setChecked(true);
            linear_business_timer.setEnabled(false);
            linear_business_timer.setVisibility(View.GONE);
            // In all-day mode the stored hours become a 09:00-21:00 default, so turning the switch
            // off later shows and pre-fills these hours instead of the marker.
            timer="09:00-21:00";
            tv_business_timer.setText(timer);
        }
        tv_week.setText(allContent);

        mTimerPicker = new DatePickerDialog(this);
        mTimerPicker.setDialogListener(this);
        mDateDialog = DateSelectDialog.getInstance(this);
        mDateDialog.setDialogContentListener(this);
        // Checked means open all day, so the hours row is hidden and disabled; unchecked shows it
        // with an animation and restores the dark, enabled title.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                linear_business_timer.setEnabled(!isChecked);
                if (isChecked) {
                    linear_business_timer.setVisibility(View.GONE);
                        setColorEnabled(R.color.common_font_gray_color,false);
                } else {
                    linear_business_timer.setVisibility(View.VISIBLE);
                    linear_business_timer.setAnimation(AnimUtils.showAnim());
                    setColorEnabled(R.color.txt_black_333333,true);

                }
            }
        });
    }

    /**
     * Sets the hours title's colour from a colour resource and its enabled state together, so both
     * stay in step with the switch.
     */
    public void setColorEnabled(int color,boolean values){
        tv_title_business.setTextColor(getResources().getColor(color));
        tv_title_business.setEnabled(values);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case  R.id.btn_complete:
                setData();
                break;
            case  R.id.linear_week:
                mDateDialog.showDateSelectDialog();
                mDateDialog.notifyData(weekday);
                break;
            case R.id.linear_business_timer:
                mTimerPicker.showTimerPickerDialog();
                // The picker is seeded from the stored hours only until getContent has stored a
                // choice. For "09:00-21:00", positions 1 and 3 get hours 9 and 21 as ints, and
                // positions 2 and 4 get the minute strings "00" and "00".
                if (dateTimer==null){
                    String[] time = timer.split("-");
                    mTimerPicker.setValueDate(1, Integer.valueOf(time[0].split(":")[0]), "");
                    mTimerPicker.setValueDate(2, 0, time[0].split(":")[1]);
                    mTimerPicker.setValueDate(3, Integer.valueOf(time[1].split(":")[0]), "");
                    mTimerPicker.setValueDate(4, 0,  time[1].split(":")[1]);
                }

                break;
            default:
                break;
        }
    }

    private void setData() {
        String[] businessTimer;
        // The switch wins over any picked time and sends {"00:00","00:00"}. Otherwise the picked
        // dateTimer comes first, then the stored timer unless it is "00:00-00:00", and finally
        // 09:00-21:00.
        if (mSwitch.isChecked()){
            businessTimer=new String[]{"00:00","00:00"};
        }else {
            if (dateTimer !=null){
                businessTimer=dateTimer.split("-");
            }else if (!timer.equals("00:00-00:00")){
                businessTimer= new String[]{timer.split("-")[0],timer.split("-")[1]};
            }else {
                businessTimer = new String[] {"09:00","21:00"};
            }
        }

        // With no weekday from the caller or the dialog, all seven days are returned.
        if (weekday==null){
            weekday="1,2,3,4,5,6,7";
        }
        Intent intent=new Intent();
        intent.putExtra("weekday",weekday);
        intent.putExtra("allContent",allContent);
        intent.putExtra("businessTimer",businessTimer);
        // Callers have to check for result code 400 to read these extras.
        setResult(400,intent);
        finish();

    }

    @Override
    public void getContent(String dateTimer) {
        isClick = true;
        this.dateTimer= dateTimer;
        tv_business_timer.setText(dateTimer);
    }

    @Override
    public void getViewContent(String values, String allContent) {
        isClick = true;
        weekday = "";
        this.allContent=allContent;
        List<Integer>   isCheckList = mDateDialog.getIsCheckMap();
        if (isCheckList.size() >0){
            for (int i = 0; i < isCheckList.size() ; i++) {
                if (i==isCheckList.size()-1){
                    // The +1 is integer addition on the index before the string append, so it adds
                    // no separate "1" character.
                    weekday += isCheckList.get(i)+1;
                }else {
                    weekday += isCheckList.get(i)+1+ ",";
                }
            }
        }
        tv_week.setText(allContent);
    }
}
