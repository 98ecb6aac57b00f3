/*
 * Lets the user write a reply to a comment and send it through the presenter. The launching intent
 * supplies comment_id, reply_to and custom_name, and the name is shown on the second line of the
 * title. A text watcher keeps a length counter under the input field. The "发送" action checks the
 * text before calling ReplyComment with comment_id, reply_to and the text.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.ReplyCommentPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

/**
 * 回复评论
 */
public class ReplyCommentActivity extends BaseActivity<ReplyCommentPresenterCompl> implements CenterDialog.OnCenterItemClickListener {
    private EditText et_content;
    private TextView tv_textcount;
    private String comment_id;
    private String custom_name;
    /**
     * Filled only when "发送" is tapped, from the input field at that moment.
     */
    private String content;
    private String reply_to;

    @Override
    public int getLayoutId() {
        return R.layout.activity_replycomment;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ReplyCommentPresenterCompl(this));
        // The left "取消" item finishes at once, without any confirmation dialog.
        txtTitle.setLeftText("取消");
        txtTitle.setImmersive(true);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.white));
        txtTitle.setLeftTextColor(getResources().getColor(R.color.txt_black_333333));
        txtTitle.setTitleColor(getResources().getColor(R.color.txt_black_333333));
        txtTitle.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        txtTitle.setDividerHeight(1);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtTitle.setActionTextColor(getResources().getColor(R.color.txt_black_333333));
        txtTitle.addAction(new TitleBar.TextAction("发送") {
            @Override
            public void performAction(View view) {
                content = et_content.getText().toString();
                // Empty text shows a toast and stops, so no request is sent.
                if (content.equals("") || content == null) {
                    ToastUtils.showLong("请输入评论内容");
                    return;
                } else {
                    // Every character is passed to Util.isEmojiCharacter. The first one for which
                    // it returns false shows the toast and ends the send, so the presenter is
                    // never called.
                    for (int i = 0; i < content.length(); i++) {
                        char hs = content.charAt(i);
                        if (!Util.isEmojiCharacter(hs)) {
                            ToastUtils.showLong("请勿输入表情符号");
                            return;
                        }
                    }
                    // The arguments go in the order comment_id, reply_to, then the entered text.
                    mPresenter.ReplyComment(comment_id, reply_to, content);
                }

            }
        }, false);
        et_content = findViewById(R.id.et_content);
        tv_textcount = findViewById(R.id.tv_textcount);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is updated on every change. Deleting everything shows "0/200".
                tv_textcount.setText(editable.length() + "/" + 200);
                // 190 is the colour threshold: at 189 characters the counter keeps the normal
                // colour, and from 190 it switches to the theme colour. This watcher only displays
                // the count and does not trim the input.
                if (editable.length() >= 190) {
                    tv_textcount.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
                } else {
                    tv_textcount.setTextColor(getResources().getColor(R.color.txt_font_two_color));
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // A missing extra is null. String concatenation then shows "null" on the title's second
        // line for custom_name.
        custom_name = intent.getStringExtra("custom_name");
        comment_id = intent.getStringExtra("comment_id");
        reply_to = intent.getStringExtra("reply_to");
        txtTitle.setTitle("回复评论\n" + custom_name);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only cancel_Button finishes. Clicks on other dialog views are ignored.
        switch (view.getId()) {
            case R.id.cancel_Button://确认退出
                finish();
                break;
        }
    }
}
