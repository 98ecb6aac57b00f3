/*
 * Bottom dialog that lists the weekday names from the week string array and reports the chosen
 * days as one text label. Each row toggles a selection mark. The selection is a list of zero-based
 * row positions shared by the adapter's click handlers, notifyData and getWeek. Dialogs are
 * obtained through getInstance, because showDateSelectDialog acts on the instance stored in the
 * static field. Confirming passes getWeek's label to the DialogContentListener.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DateSelectDialog extends Dialog  implements View.OnClickListener{
    private  static DateSelectDialog dateDialog;
    private  ImageView img_cancel;
    private  ListView mListView;
    private  Button btn_complete;
    private  Context mContext;
    private  DateAdapter adapter;
    /**
     * Zero-based positions of the checked rows. The list can be unsorted until getIsCheckMap sorts
     * it in place.
     */
    private List<Integer> isCheckPos;
    private String[] strValues;
    private  DialogContentListener listener;

    public DateSelectDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        isCheckPos=new ArrayList<>();
    }

    /**
     * Creates a new dialog on each call and stores it in the static field that
     * showDateSelectDialog operates on.
     */
    public static DateSelectDialog getInstance(Context mContext){
        dateDialog=new DateSelectDialog(mContext);
        return dateDialog;
    }

    /**
     * Loads the weekday names before show() so that onCreate, which the first show() triggers,
     * builds its adapter from them. If the stored dialog is already showing, it is dismissed
     * instead.
     */
    public  void showDateSelectDialog(){
        strValues = mContext.getResources().getStringArray(R.array.week);
        if(dateDialog.isShowing()){
            dateDialog.dismiss();
        }else{
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            Window window = dateDialog.getWindow();
            window.setGravity( Gravity.BOTTOM );
            WindowManager manager = window.getWindowManager();
            Display dispalyer = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=dispalyer.getWidth();
            window.setAttributes( lp );
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sorts the shared list in place and returns it, so callers see and can change the live
     * selection.
     */
    public List<Integer> getIsCheckMap() {
        Collections.sort(isCheckPos);
        return isCheckPos;
    }

    /**
     * Replaces the selection from a comma-separated list of one-based day numbers; for example, "
     * 1, 3 " becomes positions [0, 2]. Null or empty input keeps the current selection. Call this
     * after the first show, because onCreate clears the selection and creates mListView, which is
     * null before then. A non-numeric item throws NumberFormatException.
     */
    public  void notifyData(String weekday){
        if(weekday!=null&&!"".equals(weekday)){
            String weekArray[]=weekday.trim().split(",");
            isCheckPos.clear();
            for(int i=0;i<weekArray.length;i++){
                isCheckPos.add(Integer.valueOf(Integer.valueOf(weekArray[i].trim())-1));
            }
        }
        if(adapter==null){
            adapter = new DateAdapter(strValues);
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.dialog_date_select);
        img_cancel = findViewById(R.id.img_cancel);
        mListView = findViewById(R.id.mListView);
        btn_complete = findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(this);
        img_cancel.setOnClickListener(this);
        adapter = new DateAdapter(strValues);
        mListView.setAdapter(adapter);
        // Makes the first display start with no rows selected.
        if(isCheckPos!=null){
            isCheckPos.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_complete:
                // The first argument is always empty; the day label is passed as the second.
                listener.getViewContent("",getWeek());
                dismiss();
                break;
            case R.id.img_cancel:
                // Refreshes the rows before closing; the selection list itself is left unchanged.
                adapter.notifyDataSetChanged();
                dismiss();
                break;
        }
    }
    public class ViewHolder{
        LinearLayout linear_week;
        AppCompatCheckBox img_select;
        TextView tv_week;
    }

    public class DateAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private String[] strValues;

        public DateAdapter(String[] strValues) {
            this.strValues=strValues;
            inflater = LayoutInflater.from(mContext);
        }
        @Override
        public int getCount() {
            return strValues.length;
        }
        @Override
        public Object getItem(int position) {
            return strValues[position];
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Recycles row views through the ViewHolder stored in the view's tag. The check box is
         * disabled and unchecked, and the selected state is shown only by swapping its button
         * drawable.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.date_select_week_item, null);
                holder.img_select= convertView.findViewById(R.id.img_select);
                holder.tv_week= convertView.findViewById(R.id.tv_week);
                holder.linear_week= convertView.findViewById(R.id.linear_week);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_week.setText(strValues[position]);
            final ViewHolder finalHolder = holder;
            holder.img_select.setEnabled(false);
            holder.img_select.setChecked(false);
            if(isCheckPos.size()>0&&isCheckPos.contains(position)){
                finalHolder.img_select.setButtonDrawable(R.drawable.icon_radio_pressed);
            }else{
                finalHolder.img_select.setButtonDrawable(R.drawable.icon_radio_normal);
            }

            holder.linear_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row. remove(Integer) deletes by value, not by index, and then
                    // the list is redrawn.
                    if(isCheckPos.size()>0&&isCheckPos.contains(position)){
                        isCheckPos.remove(Integer.valueOf(position));
                        finalHolder.img_select.setButtonDrawable(R.drawable.icon_radio_normal);
                    }else{
                        isCheckPos.add(Integer.valueOf(position));
                        finalHolder.img_select.setButtonDrawable(R.drawable.icon_radio_pressed);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    public void setDialogContentListener(DialogContentListener listener){
        this.listener=listener;
    }

    /**
     * Builds the label from the sorted selection. If each position equals the first position plus
     * its index, the days are consecutive and the result is "first至last", or a single name when
     * only one day is chosen. At the first gap, all names are joined with commas instead. Example:
     * [0,1,2] gives name0至name2, while [0,2] fails at index 1 (2 ≠ 1) and gives "name0,name2". An
     * empty selection skips the loop and returns the fixed all-week label.
     */
    public  String getWeek(){
        String week="";
        String[] weekValues = BaseApp.getContextObject().getResources().getStringArray(R.array.week);
        List<Integer> isCheckList = getIsCheckMap();
        for(int i=0;i<isCheckList.size();i++){
            if((isCheckList.get(i)+1)==(isCheckList.get(0)+i+1)){
                if((i+1)==(isCheckList.size())){
                    week=weekValues[isCheckList.get(0)].equals(weekValues[isCheckList.get(i)])?weekValues[isCheckList.get(0)]:weekValues[isCheckList.get(0)]+"至"+weekValues[isCheckList.get(i)];
                    return week;
                }
            }else{
                for(int j=0;j<isCheckList.size();j++){
                    if(j==(isCheckList.size()-1)){
                        week+=weekValues[isCheckList.get(j)];
                    }else{
                        week+=weekValues[isCheckList.get(j)]+",";
                    }
                }
                return week;
            }
        }
        week="周一至周日";
        return week;
    }
}
