/*
 * Bottom sheet with three action rows for a staff member. showDialog labels the rows and decides,
 * from the stored staff_iscreator flag and the given rank, whether the third row is shown. A click
 * on any row is handed to the registered OnItemClickListener, which also closes the dialog.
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
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;

public class StaffDetailDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tv_recommend,tv_newproject,tv_sale,tv_cancel;
    private OnItemClickListener listener;
    public StaffDetailDialog(Context context) {
        super(context, R.style.my_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_bottom);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();  //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);

        this.tv_recommend = this.findViewById(R.id.tv_text1);
        this.tv_newproject = this.findViewById(R.id.tv_text2);
        this.tv_sale = this.findViewById(R.id.tv_text3);
        this.tv_cancel = this.findViewById(R.id.tv_cancel);
        // The cancel row is hidden and gets no listener, so the sheet closes only through a row
        // click or a touch outside.
        this.tv_cancel.setVisibility(View.GONE);
        // set onclick
        this.tv_recommend.setOnClickListener(this);
        this.tv_newproject.setOnClickListener(this);
        this.tv_sale.setOnClickListener(this);
    }

    public void showDialog(int staff_rank){
        // show() runs onCreate on the first call, which finds the text views; setting text before
        // it would hit null fields.
        this.show();
        tv_recommend.setText("修改员工资料");
        tv_newproject.setText("移交客户");
        // Flag 1 always shows the remove row; flag 2 shows it unless the rank is 8 or 13; any
        // other value, including the default 0, hides it.
        if(BaseApp.getInt("staff_iscreator",0) == 1){
            tv_sale.setText("移出员工");
        }else  if (BaseApp.getInt("staff_iscreator",0) == 2){
            if(!(staff_rank==8||staff_rank==13)){
                tv_sale.setText("移出员工");
            }else{
                tv_sale.setVisibility(View.GONE);
            }
        }else{
            tv_sale.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every row reports position 0, so the listener must tell rows apart by the view's id;
        // with no listener set, clicks neither report nor dismiss.
        if(listener!=null){
          listener.onItemClick(v,0);
          this.dismiss();
        }
    }

    public void setOnDialogListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
