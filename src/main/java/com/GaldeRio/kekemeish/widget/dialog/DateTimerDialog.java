/*
 * Bottom sheet with five NumberPickerView wheels for year, month, day, hour and minute, used to
 * pick a single date-time. onCreate sizes the window and binds the views, then iniTimer fills the
 * wheels from the current time, with TimePickerUrl supplying month lengths. In mode 1 the
 * confirmed value must be later than now and becomes the stored start time; in mode 2 it must be
 * later than that start time. The result is parsed with the pattern yyyy-MM-dd HH:mm and passed to
 * DialogListener as text.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.TimePickerUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/***
 * date_timer_dialog.xml 依赖TimePickerUrl类 使用了NumberPickerView控件
 */
public class DateTimerDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener{

    private Context mContext;

    private NumberPickerView picker_start_year,picker_start_mounth,picker_start_day,picker_start_hour,picker_start_min ;
    private TextView tv_cancel,tv_complete;
    private TimePickerUrl utils;
    private DateTimerDialog.DialogListener listener;
    private int m,d;
    private String startTime;
    /**
     * Mode 1 checks against the current time and mode 2 checks against startTime; with any other
     * value, the confirm button does nothing.
     */
    private int tag=1;

    public DateTimerDialog(Context context){
        super( context, R.style.dialog);
        mContext=context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        Window window = getWindow();
        //设置弹出框属性 宽、高、以及弹出动画等
        window.setGravity( Gravity.BOTTOM );//显示在底部
        window.setWindowAnimations(R.style.AnimBottom);//设置动画
        setContentView(R.layout.date_timer_dialog);

        //设置window尺寸
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置宽度
        lp.width = display.getWidth(); //宽度为屏幕宽度，高度为屏幕的一半
        lp.height=display.getHeight()/2;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);

        picker_start_year=findViewById( R.id.picker_start_year );
        picker_start_mounth=findViewById( R.id.picker_start_mounth );
        picker_start_day=findViewById( R.id.picker_start_day );
        picker_start_hour=findViewById( R.id.picker_start_hour );
        picker_start_min=findViewById( R.id.picker_start_min );
        tv_cancel=findViewById( R.id.tv_cancel );
        tv_complete=findViewById( R.id.tv_complete );
        // Only the year and month wheels report changes, since only they affect the number of
        // days.
        picker_start_year.setOnValueChangedListener( this);
        picker_start_mounth.setOnValueChangedListener( this );

        //设置是否循环滚动，false为不循环
        picker_start_year.setWrapSelectorWheel(false);
        picker_start_mounth.setWrapSelectorWheel(false);
        picker_start_day.setWrapSelectorWheel(false);
        picker_start_hour.setWrapSelectorWheel(false);
        picker_start_min.setWrapSelectorWheel(false);
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        utils=new TimePickerUrl(mContext);
        iniTimer();

    }

    //初始化时间选择器
    private void iniTimer() {
        //calendar with the default time zone and locale
        GregorianCalendar g = (GregorianCalendar) Calendar.getInstance();
        int y = g.get(Calendar.YEAR);
        m=g.get(Calendar.MONTH)+1;
        d=g.get(Calendar.DAY_OF_MONTH);
        int h = g.get(Calendar.HOUR_OF_DAY);
        int min = g.get(Calendar.MINUTE);

        int dateOfMonth=utils.getNewDay(y,m);
        //获取months
        String[] monthStr=mContext.getResources().getStringArray(R.array.month_display);
        //获取years  始终保持两个值 开始年，结束年
        String[] yearStr=new String[]{String.valueOf(y),String.valueOf(y+1)};
        //获取days
        String[] dayStr=new String[dateOfMonth];

        String[] hourStr = mContext.getResources().getStringArray(R.array.hour_display);

        String[] minStr = new String[60];

        //赋值picker
        picker_start_year.setDisplayedValues(yearStr);
        picker_start_mounth.setDisplayedValues(monthStr);

        switch (dateOfMonth){
            case 28:
                dayStr=mContext.getResources().getStringArray(R.array.day_display28);
                break;
            case 29:
                dayStr=mContext.getResources().getStringArray(R.array.day_display29);
                break;
            case 30:
                dayStr=mContext.getResources().getStringArray(R.array.day_display30);
                break;
            case 31:
                dayStr=mContext.getResources().getStringArray(R.array.day_display);
                break;
        }
        picker_start_day.setDisplayedValues(dayStr);
        picker_start_hour.setDisplayedValues(hourStr);

        // Builds zero-padded minute labels from "00" to "59"; for example, 7 becomes "07".
        for(int i=0;i<minStr.length;i++){
            if(i<10){
                minStr[i]="0"+String.valueOf(i);
            }else{
                minStr[i]=String.valueOf(i);
            }
        }
        picker_start_min.setDisplayedValues(minStr);

        //设置picker初始数据
        setData(picker_start_year,y,y+1,y);
        setData(picker_start_mounth,1,12,m);
        setData(picker_start_day,0,dateOfMonth-1,d-1);
        setData(picker_start_hour,0,23,h);
        setData(picker_start_min,0,59,min);
    }

    private void setData(NumberPickerView picker,int minValue,int maxValue,int value){
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();break;
            case R.id.tv_complete:
                // Reads the label shown by each wheel, not its numeric value, and these labels are
                // joined into the date-time text.
                String start_y = picker_start_year.getContentByCurrValue();
                String start_m = picker_start_mounth.getContentByCurrValue();
                String start_d = picker_start_day.getContentByCurrValue();
                String start_h=picker_start_hour.getContentByCurrValue();
                String start_min=picker_start_min.getContentByCurrValue();
                if(tag==1){
                    startTime = start_y + "-" + start_m + "-" + start_d + " " + start_h + ":" + start_min;
                    long curretTime=System.currentTimeMillis();
                    // The chosen time must be strictly later than now. On success the text also
                    // stays in startTime for a later mode-2 check.
                    if(curretTime<DateUtils.stringToLong(startTime,"yyyy-MM-dd HH:mm")){
                        listener.onViewChangeData(startTime);
                        dismiss();
                    }else{
                        ToastUtils.showShort("选择时间不能小于等于当前时间");
                    }
                }else if(tag==2){
                    String endTime=start_y+"-"+start_m+"-"+start_d+" "+start_h+":"+start_min;
                    // startTime must already be set, either by setStartTimer or by an earlier
                    // mode-1 confirm on this instance, before this comparison runs.
                    if(DateUtils.stringToLong(endTime,"yyyy-MM-dd HH:mm")>DateUtils.stringToLong(startTime,"yyyy-MM-dd HH:mm")){
                        listener.onViewChangeData(endTime);
                        dismiss();
                    }else{
                        ToastUtils.showShort("结束时间不能小于等于开始时间");
                    }
                }
                break;
        }
    }

    public void setDialogListener(DateTimerDialog.DialogListener listener){
        this.listener=listener;
    }

    public interface DialogListener{
      void onViewChangeData(String time);
    }

    /**
     * 当年或月的选择发生改变时，日的选择器数据会跟着发生变化
     */

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Recomputes the day wheel from the real year value and the 1–12 month value whenever
        // either of those wheels moves.
        utils.changeDay(picker_start_day,picker_start_year.getValue(),picker_start_mounth.getValue());
    }

    public void setTag(int tag){
        this.tag=tag;
    }

    /**
     * Supplies the start time used by mode 2. It is parsed with yyyy-MM-dd HH:mm, so it must
     * follow that layout.
     */
    public void setStartTimer(String startTime){
        this.startTime=startTime;
    }
}
