/*
 * Edits the target-audience text for a project and returns it to the caller. The starting text
 * comes from the "people" extra. The cursor is placed at its end, and later input is limited to
 * 100 characters. Saving with empty text shows a prompt and stays on the screen. Otherwise it
 * finishes with result code 143 and the text in the "people" extra.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class ProjectpeopletActivity extends BaseActivity {
    private EditText et_people;
    private LinearLayout ll_save;

    /**
     * Keeps the value received from the caller; the save handler reads the edit field instead.
     */
    private String people;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_people;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_project_prople, null);
        et_people = findViewById(R.id.et_people);
        ll_save = findViewById(R.id.ll_save);
        ll_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            people = bundle.getString("people");
            et_people.setText(people);
            // Puts the cursor after the existing text so typing continues at the end.
            et_people.setSelection(people.length());
        }
        //添加过滤器，最长100个字符
        et_people.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_save:
                // This local shadows the field of the same name, so the value returned is always
                // the current field text, not the original extra.
                String people = et_people.getText().toString();
                if ("".equals(people)) {
                    ToastUtils.showLong("请输入适用人群");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("people", people);
                    // The caller tells this result apart by code 143 and reads the text from the
                    // "people" extra.
                    setResult(143, intent);
                    finish();
                }
                break;
        }
    }
}
