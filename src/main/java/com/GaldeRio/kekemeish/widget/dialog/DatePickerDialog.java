/*
 * Bottom-anchored dialog with four NumberPickerView wheels for start hour, start minute, end hour
 * and end minute, used to pick a time range in half-hour steps. onCreate binds the wheels and
 * buttons and fills them through initTime. Callers open it with one of the showTimerPickerDialog
 * overloads and can preset the wheels through setValueDate. Confirming runs checkDate, which joins
 * the four wheel texts as start:minute-end:minute and passes the result to the registered
 * listener, or shows a toast when the start is not before the end.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.ToastUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends Dialog implements NumberPickerView.OnValueChangeListener, View.OnClickListener {

    private  static DatePickerDialog mTimerPicker;
    private  Button btn_complete;
    private  Button btn_canncel;
    private  NumberPickerView pickerDate_1;
    private  NumberPickerView pickerDate_2;
    private  NumberPickerView pickerDate_3;
    private  NumberPickerView pickerDate_4;
    /**
     * Labels for both minute wheels: wheel index 0 shows "00" and index 1 shows "30".
     */
    private  String[] minute={"00","30"};
    private  Context context;
    /**
     * Selects the validation mode in checkDate. Mode 1 requires the start to be strictly before
     * the end; any other value also accepts a range whose two hours both read "00". Only
     * showTimerPickerDialog(int) sets it.
     */
    private int tag=1;
    private  DialogInterface listener;
    private DialogInterfaces dateListener;
    private String interval;

    public DatePickerDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
           }

    /**
     * Toggles visibility. A showing dialog is dismissed; otherwise the dialog is shown and its
     * window is pinned to the bottom at full display width.
     */
    public  void showTimerPickerDialog(){
        if(isShowing()){
            dismiss();
        }else{
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            show();
            Window window = getWindow();
            window.setGravity( Gravity.BOTTOM );
            WindowManager manager = window.getWindowManager();
            Display dispalyer = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=dispalyer.getWidth();
            window.setAttributes( lp );
          }
    }

    /**
     * Same toggle, but it also presets the wheels from time, where time[0] is the start and
     * time[1] the end, each as "HH:mm". The presetting comes after show() because the wheels are
     * created in onCreate, which the first show() triggers. Example: {"08:30","24:00"} sets start
     * hour 8, start minute index 1, end hour 0 and end minute index 0.
     */
    public  void showTimerPickerDialog(String[] time){
        if(isShowing()){
            dismiss();
        }else{
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            show();
            Window window = getWindow();
            window.setGravity( Gravity.BOTTOM );
            WindowManager manager = window.getWindowManager();
            Display dispalyer = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=dispalyer.getWidth();
            window.setAttributes( lp );
            setValueDate(1,Integer.valueOf(time[0].split(":")[0]),"");
            setValueDate(2,0,time[0].split(":")[1]);
            // The hour wheels run from 0 to 23, so an end hour of "24" is shown as 0.
            if(time[1].split(":")[0].equals("24")){
                setValueDate(3,0,"");
            }else{
                setValueDate(3,Integer.valueOf(time[1].split(":")[0]),"");
            }
            setValueDate(4,0,time[1].split(":")[1]);

        }
    }

    /**
     * Same toggle as the no-argument overload, but it first records the validation mode that
     * checkDate uses.
     */
    public  void showTimerPickerDialog(int tag){
        this.tag=tag;
        if(isShowing()){
            dismiss();
        }else{
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            show();
            Window window = getWindow();
            window.setGravity( Gravity.BOTTOM );
            WindowManager manager = window.getWindowManager();
            Display dispalyer = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=dispalyer.getWidth();
            window.setAttributes( lp );
        }
    }


    /**
     * Presets one wheel. Tags 1 and 3 set the start or end hour to hour, and tags 2 and 4 set the
     * start or end minute from minutes; other tags do nothing. A minutes value equal to "00"
     * selects index 0, and any other string, e.g. "15", selects index 1 ("30"). The wheels are
     * null until onCreate has run.
     */
    public void setValueDate(int tag,int hour,String minutes){
        if(tag==1){
            pickerDate_1.setValue(hour);
        }else if(tag==2){
            if(minute[0].equals(minutes)){
                pickerDate_2.setValue(0);
            }else{
                pickerDate_2.setValue(1);
            }
        }else if(tag==3){
            pickerDate_3.setValue(hour);
        }else if(tag==4){
            if(minute[0].equals(minutes)){
                pickerDate_4.setValue(0);
            }else{
                pickerDate_4.setValue(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.dialog_date_picker);
        pickerDate_1 = findViewById( R.id.tv_date_1 );
        pickerDate_2 = findViewById( R.id.tv_date_2 );
        pickerDate_3 = findViewById( R.id.tv_date_3 );
        pickerDate_4 = findViewById( R.id.tv_date_4 );
        btn_canncel = findViewById(R.id.negative_button);
        btn_complete = findViewById(R.id.positive_button);
        pickerDate_1.setOnValueChangedListener( this );
        pickerDate_2.setOnValueChangedListener( this );
        pickerDate_3.setOnValueChangedListener( this );
        pickerDate_4.setOnValueChangedListener( this );
        btn_canncel.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        initTime();
    }

    /**
     * Gives both hour wheels the range 0–23 and presets them to the current hour modulo 12, so at
     * 15:00 they start on 3. The minute wheels get the range 0–1 with the "00"/"30" labels.
     */
    private void initTime(){
        GregorianCalendar g = (GregorianCalendar) Calendar.getInstance();
        int h = g.get(Calendar.HOUR_OF_DAY);
        h = h % 12;
        setData(pickerDate_1, 0, 23,h);
        setData(pickerDate_2, 0, 1,minute);
        setData(pickerDate_3, 0, 23,h);
        setData(pickerDate_4, 0, 1,minute);
    }

    private void setData(NumberPickerView picker, int minValue, int maxValue,int value){
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
    }

    /**
     * Unlike the int overload, this one sets display labels rather than a selected value.
     */
    public void setData(NumberPickerView picker, int minValue, int maxValue,String[] value){
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setDisplayedValues(value);
    }

    /**
     * Empty: the wheels are independent, so nothing is recomputed when one scrolls.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.negative_button:
                dismiss();
                break;
            case R.id.positive_button:
                checkDate();
                break;
        }
    }

    /**
     * Reads the visible text of the four wheels and joins it into the range string. It compares
     * the hours numerically first, then the minutes when the hours tie. A valid range goes to
     * listener if one is set, otherwise to dateListener, and the dialog closes; an invalid range
     * shows a toast and the dialog stays open. Example in mode 1: 09:30-09:00 has equal hours and
     * 30 is not below 0, so it is rejected.
     */
    private void checkDate() {
        String hour_left = pickerDate_1.getContentByCurrValue();
        String minute_left = pickerDate_2.getContentByCurrValue();
        String hour_right = pickerDate_3.getContentByCurrValue();
        String minute_right = pickerDate_4.getContentByCurrValue();

        String dateTimer=hour_left+":"+minute_left+"-"+hour_right+":"+minute_right;

        if(tag==1){
            if(Integer.valueOf(hour_left)<Integer.valueOf(hour_right)){
                if(listener!=null){
                    listener.getContent(dateTimer);
                }else{
                    dateListener.getContent(dateTimer,hour_left,minute_left,hour_right,minute_right);
                }
                dismiss();
            }else if(Integer.valueOf(hour_left).equals(Integer.valueOf(hour_right))){
                if(Integer.valueOf(minute_left)<Integer.valueOf(minute_right)){
                    if(listener!=null){
                        listener.getContent(dateTimer);
                    }else{
                        dateListener.getContent(dateTimer,hour_left,minute_left,hour_right,minute_right);
                    }
                    dismiss();
                }else{
                    ToastUtils.showShort("开始时间不能大于或等于结束时间");
                }
            }else{
                ToastUtils.showShort("开始时间不能大于或等于结束时间");
            }
        }else{
            // In the non-1 mode, a range whose two hours both read "00" is accepted whatever the
            // minutes, and it goes only to listener.
            if(hour_left.equals("00")&&hour_right.equals("00")){
                listener.getContent(dateTimer);
                dismiss();
            }else if(Integer.valueOf(hour_left)<Integer.valueOf(hour_right)){
                if(listener!=null){
                    listener.getContent(dateTimer);
                }else{
                    dateListener.getContent(dateTimer,hour_left,minute_left,hour_right,minute_right);
                }
                dismiss();
            }else if(Integer.valueOf(hour_left).equals(Integer.valueOf(hour_right))){
                if(Integer.valueOf(minute_left)<Integer.valueOf(minute_right)){
                    if(listener!=null){
                        listener.getContent(dateTimer);
                    }else{
                        dateListener.getContent(dateTimer,hour_left,minute_left,hour_right,minute_right);
                    }
                    dismiss();
                }else{
                    ToastUtils.showShort("开始时间不能大于或等于结束时间");
                }
            }else{
                ToastUtils.showShort("开始时间不能大于或等于结束时间");
            }
        }
    }


    /**
     * The two setDialogListener overloads store separate callbacks. When both are set, checkDate
     * prefers this single-string one.
     */
    public  void setDialogListener(DialogInterface listener){
        this.listener=listener;
    }
    public interface DialogInterface{
        void getContent(String timer);
    }

    public void setDialogListener(DialogInterfaces dateListener){
        this.dateListener=dateListener;
    }

    /**
     * Receives the joined range together with its four parts exactly as the wheels display them.
     */
    public interface DialogInterfaces{
        void getContent(String timer, String hour_left, String minute_left, String hour_right, String minute_right);
    }
}
