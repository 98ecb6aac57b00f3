/*
 * Shows a notice dialog with a fixed bold title, a message and two buttons, sized to the full
 * display width and half its height. tag picks one of three preset button and message texts in
 * setTextView. showView shows the dialog and then replaces the message with the given text. The
 * cancel button dismisses the dialog.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

public class NoticeDialog extends Dialog implements View.OnClickListener{
    //0 为过期   1 一般性通知  2 为试用期已过
    private int tag;
    private Button cancel_Button;
    private Button positive_Button;
    private TextView dialog_title;
    private TextView dialog_message;
    private Context mContext;

    public NoticeDialog(Context mContext) {
        super(mContext,R.style.dialog);
        this.mContext=mContext;
    }
    /**
     * The one-argument constructor leaves tag at 0.
     */
    public NoticeDialog(Context mContext,int tag) {
        super(mContext,R.style.dialog);
        this.mContext=mContext;
        this.tag=tag;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        setContentView(R.layout.dialog_hint_view);
        // mContext must be an Activity, or this cast throws a ClassCastException.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        // The height is half the display height in pixels, so the dialog covers the lower or
        // middle half depending on the style's gravity.
        lp.height = display.getHeight() / 2;
        window.setAttributes(lp);
        // Outside taps are ignored, so the cancel button is the way to close the dialog from its
        // own views.
        setCanceledOnTouchOutside(false);
        dialog_title = findViewById(R.id.dialog_title);
        dialog_message = findViewById(R.id.dialog_message);
        cancel_Button = findViewById(R.id.cancel_Button);
        positive_Button = findViewById(R.id.positive_Button);

        dialog_title.setTextSize(20);
        dialog_title.setText("重要通知");
        dialog_title.getPaint().setFakeBoldText(true);
        cancel_Button.setOnClickListener(this);
        positive_Button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.cancel_Button){
            dismiss();
        }else if (v.getId() == R.id.positive_Button) {
            if (tag==1){
            }else if (tag==2){
            }
        }
    }

    /**设置视图*/
    private void setTextView(){
        // Needs the buttons and message view from onCreate; tag values other than 0, 1 and 2 leave
        // the texts unchanged.
        if (tag==1){
            cancel_Button.setText("暂不处理");
            positive_Button.setText("查看详情");
            dialog_message.setText("自2018年4月2日起，克克美商户版的营销工具将不再免费开放，"+
                    "建议您提前购买使用权。以免影响您对平台的正常使用。");
        }else if (tag==2){
            cancel_Button.setText("暂不使用");
            positive_Button.setText("立即购买");
            dialog_message.setText("尊敬的商户：\n您在克克美商户版的营销工具已过试用期。如要继续使用，请点击购买。");
        }else if (tag==0){
            cancel_Button.setText("暂不使用");
            positive_Button.setText("立即购买");
            dialog_message.setText("尊敬的商户：\n您在克克美商户版的营销工具已到期。如要继续使用，请点击购买。");
        }
    }

    public void showView(String msg) {
        // show() has to come first, since onCreate runs on the first show and finds
        // dialog_message.
        show();
        dialog_message.setText(msg);
    }
}
