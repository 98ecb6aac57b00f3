/*
 * Lets the user edit a text and send it back, either from the complete button or from the confirm
 * dialog that the title bar's left button opens. Both paths trim the text and reject it when
 * Util.isEmoji flags it. Otherwise they finish with the same extra and result code. The dialog's
 * cancel button finishes without setting a result.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;

/**
 * Edits the user's self-introduction and hands it back to the caller with result code
 * MSG.PERSONAL_INTRODUCE in the extra "introduce".
 */
public class PersonalIntroduceActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener {
    private EditText et_content;
    private String introduce;
    private Button btn_complete;
    private CenterDialog centerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_introduce;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "我的简介", null);
        et_content = findViewById(R.id.et_content);
        btn_complete = findViewById(R.id.btn_complete);
        // The activity is its own click listener; onClick below dispatches by view id after
        // BaseActivity's handling.
        btn_complete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Extras are optional: with none, or with a null or empty "introduce", the field starts
        // blank.
        if (intent.getExtras() != null) {
            introduce = intent.getExtras().getString("introduce");
            if (introduce != null && !introduce.equals("")) {
                et_content.setText(introduce);
            }
        }
        // The id and string arrays pair up by index: the cancel button gets the first label, the
        // positive button the second, then the message and the title.
        centerDialog = new CenterDialog(this, R.layout.dialog_hint_view,
                new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message, R.id.dialog_title}, Gravity.CENTER, new String[]
                {"否", "是", "是否保存修改的内容", "提示"});
        centerDialog.setOnCenterItemClickListener(this);
        // Replaces the left button's behaviour, so leaving through it always asks whether to save
        // first.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialog.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complete:
                // Trimming means surrounding whitespace never reaches the caller, and an all-space
                // entry comes back as an empty string.
                introduce = et_content.getText().toString().trim();
                // When emoji are found, a toast shows and the screen stays open so the text can be
                // corrected.
                if (Util.isEmoji(introduce)) {
                    ToastUtils.showLong("请勿输入表情符号");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("introduce", introduce);
                setResult(MSG.PERSONAL_INTRODUCE, intent);
                finish();
                break;
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            // Declining closes the screen without calling setResult, so the caller gets Android's
            // default cancelled result and no extra.
            case R.id.cancel_Button:
                finish();
                break;
            case R.id.positive_Button:
                // These are the same save steps as the complete button; keep the two in step when
                // changing the extra key or the result code.
                introduce = et_content.getText().toString().trim();
                if (Util.isEmoji(introduce)) {
                    ToastUtils.showLong("请勿输入表情符号");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("introduce", introduce);
                setResult(MSG.PERSONAL_INTRODUCE, intent);
                finish();
                break;
        }
    }
}
