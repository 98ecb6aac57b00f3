/*
 * Edits a project's text content and returns it to the caller. The existing text comes in under
 * the content extra. On save the text is checked, and if it passes it is sent back with result
 * code 146 and the screen closes.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;

public class ProjectContentActivity extends BaseActivity {
    private EditText et_content;
    private String content;
    private TextView tv_save;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_content;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,R.string.txt_project_content,null);
        et_content = findViewById(R.id.et_content);
        tv_save = findViewById(R.id.textView12);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            content = bundle.getString("content");
            et_content.setText(content);
            // Puts the cursor after the prefilled text so that typing continues at the end.
            et_content.setSelection(content.length());
        }
      // Limits the field to 1000 characters.
      et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
            // The save button has this activity as its click listener, set in initStaticView.
            case R.id.textView12:
                String content = et_content.getText().toString();
                // The checks run in order and stop at the first failure: empty, shorter than 5
                // characters (length counts UTF-16 units, so abcd fails), then emoji. Only text
                // that passes all three is returned.
                if("".equals(content)){
                    ToastUtils.showLong("请输入项目内容");
                }else if(content.length()<5){
                    ToastUtils.showLong("项目内容不得少于5个字哦~");
                }
                else if(Util.isEmoji(content))
                {
                    ToastUtils.showLong("请勿输入表情符号");
                }
                else{
                    Intent intent = new Intent();
                    intent.putExtra("content",content);
                    // The caller receives the text under the content key together with result code
                    // 146.
                    setResult(146,intent);
                    finish();
                }
                break;
        }
    }
}
