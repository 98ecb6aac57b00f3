/*
 * Collects phone, name, vendor, brand and product-type text from five fields and, on submit, sends
 * them to the presenter's cooperation call. checkData first copies every field's text into the
 * matching string field. It then checks the values in order and shows a toast for the first one
 * that fails. The presenter is called only when every check passes.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.CooperationPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.edit.LimitEditText;

public class CooperationActivity extends BaseActivity<CooperationPresenterCompl> {

    private EditText et_phone, et_vendor_name, et_brand_name, et_type;
    private LimitEditText et_name;
    private Button btn_submit;

    /**
     * Filled by checkData from the inputs on each submit. onClick passes them to the presenter
     * straight afterwards.
     */
    private String phone, name, endorName, brandName, goodType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CooperationPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_cooperation, null);
        et_phone = findViewById(R.id.et_phone);
        et_name = findViewById(R.id.et_name);
        et_vendor_name = findViewById(R.id.et_vendor_name);
        et_brand_name = findViewById(R.id.et_brand_name);
        et_type = findViewById(R.id.et_type);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                if (checkData()) {
                    mPresenter.cooperation(phone, name, endorName, brandName, goodType);
                }
                break;
        }
    }

    /**
     * Returns true only when all checks pass. Checks run in field order and stop at the first
     * failure, showing only that failure's toast. Example: a non-empty phone that
     * NumberUtils.isPhone rejects shows the second message, even if the later fields are empty.
     */
    private boolean checkData() {
        boolean isFlag = false;
        phone = et_phone.getText().toString();
        name = et_name.getText().toString();
        endorName = et_vendor_name.getText().toString();
        brandName = et_brand_name.getText().toString();
        goodType = et_type.getText().toString();
        // Empty checks compare against "" without trimming, so text made only of spaces passes
        // them.
        if (phone.equals("")) {
            ToastUtils.showLong("请输入手机号");
        } else if (!NumberUtils.isPhone(phone)) {
            ToastUtils.showLong("请输入正确手机号");
        } else if (name.equals("")) {
            ToastUtils.showLong("请输入姓名");
        } else if (name.length() < 2) {
            ToastUtils.showLong("请输入正确姓名");
        } else if (endorName.equals("")) {
            ToastUtils.showLong("请输入厂商名称");
        } else if (brandName.equals("")) {
            ToastUtils.showLong("请输入品牌名称");
        } else if (goodType.equals("")) {
            ToastUtils.showLong("请输入产品类型");
        } else {
            isFlag = true;
        }

        return isFlag;
    }
}
