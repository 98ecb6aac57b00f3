/*
 * Builds and shows an AlertDialog around the dialog_hint_view layout, which has a title, a message
 * and two buttons. Both buttons report to one click listener supplied by the caller, which must
 * tell them apart by view id. Each getAlertDialog call inflates a fresh view, replaces the stored
 * dialog and widget fields, and shows the dialog at once. The other public methods work on the
 * most recent dialog and views, so getAlertDialog must have run first.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

public class MyDialogHint {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private TextView dialog_title;
    private TextView dialog_message;
    private Button cancel_Button, positive_Button;

    private MyDialogHint myDialog;
    private Context mContext;


    /**
     * title and msg are string resource ids, passed to the int overload of setText.
     */
    public AlertDialog getAlertDialog(Context context, View.OnClickListener Listener, int title, int msg) {
        this.mContext = context;
        this.builder = new AlertDialog.Builder(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_hint_view, null, false);
        dialog_title = myView.findViewById(R.id.dialog_title);
        dialog_message = myView.findViewById(R.id.dialog_message);
        cancel_Button = myView.findViewById(R.id.cancel_Button);
        positive_Button = myView.findViewById(R.id.positive_Button);
        cancel_Button.setOnClickListener(Listener);
        positive_Button.setOnClickListener(Listener);
        dialog_title.setText(title);
        dialog_message.setText(msg);
        builder.setView(myView);
        dialog = builder.create();
        // Outside touches do not close the dialog; the back key still cancels it, because
        // cancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }
    /**
     * Hides the title and centers the message; used when only a message is shown.
     */
    public AlertDialog getAlertDialog(Context context, View.OnClickListener Listener, String msg) {
        this.mContext = context;
        this.builder = new AlertDialog.Builder(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_hint_view, null, false);
        dialog_title = myView.findViewById(R.id.dialog_title);
        dialog_message = myView.findViewById(R.id.dialog_message);
        cancel_Button = myView.findViewById(R.id.cancel_Button);
        positive_Button = myView.findViewById(R.id.positive_Button);
        cancel_Button.setOnClickListener(Listener);
        positive_Button.setOnClickListener(Listener);
        dialog_title.setVisibility(View.GONE);
        dialog_message.setText(msg);
        dialog_message.setGravity(Gravity.CENTER);
        builder.setView(myView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }


    public void dissmiss(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

    private void setText(TextView textView){
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Shows the dialog again, then writes msg into the title view, not the message view. If the
     * dialog came from the String overload, the title stays hidden unless setTitleVisible(true) is
     * called.
     */
    public void setTextContent(String msg){
       show();
       dialog_title.setText(msg);
    }

    public void setOnclickListener(MOnClickListener onclickListener) {

    }

    /**
     * Overrides the button labels from the layout; call these after getAlertDialog.
     */
    public void setPositive_Button(String msg){
        positive_Button.setText(msg);
    }
    public void setCanncel_Button(String msg){
        cancel_Button.setText(msg);
    }
    /**
     * Toggles between VISIBLE and GONE, so a hidden title also gives up its space.
     */
    public void setTitleVisible(boolean isShow){
        dialog_title.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    public interface MOnClickListener extends View.OnClickListener{
        @Override
        void onClick(View v);
    }
}
