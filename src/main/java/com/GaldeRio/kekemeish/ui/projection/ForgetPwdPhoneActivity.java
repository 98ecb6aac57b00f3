/*
 * First step of password recovery: checks a typed phone number and a captcha drawn locally by
 * CodeUtil. If both pass, it opens ForgetPwdCodeActivity with the number under the "phone" key.
 * This screen sends nothing to the presenter, and updateUI is left empty. Tapping the captcha
 * image draws a new one.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.decoupled.PassWordContacts;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.utils.CodeUtil;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class ForgetPwdPhoneActivity extends BaseActivity<PasswrodPresenterCompl> implements PassWordContacts.IPasswordView {


    private EditText et_phone;
    private EditText et_code;
    private ImageView iv_code;
    private Button btn_next;
    /**
     * onClick compares the user's input against this instance's getCode(), so both the image and
     * the check come from one instance.
     */
    private CodeUtil codeUtil;
    private String phone;


    @Override
    public void updateUI() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd_phone;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "忘记密码", null);
        createPresenter(new PasswrodPresenterCompl(this));
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        iv_code = findViewById(R.id.iv_code);
        btn_next = findViewById(R.id.btn_next);
        iv_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        codeUtil = CodeUtil.getInstance(this);
        // The first captcha is drawn once the view is ready, because iv_code is assigned in
        // initStaticView.
        iv_code.setImageBitmap(codeUtil.createBitmap());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                phone = et_phone.getText().toString();
                String code = et_code.getText().toString();
                // The phone is checked before the captcha, so an invalid number shows only the
                // phone toast.
                if (!NumberUtils.isPhone(phone)) {
                    ToastUtils.showShort("拜托请输入真实手机号");
                    return;
                }
                // Case is ignored, so an image reading Ab3x accepts ab3x. A wrong attempt does not
                // redraw the captcha.
                if (!codeUtil.getCode().equalsIgnoreCase(code)) {
                    ToastUtils.showShort("请输入正确验证码");
                    return;
                }
                Bundle bundle = new Bundle();
                // This key must match the one ForgetPwdCodeActivity reads in initStaticData.
                bundle.putString("phone", phone);
                startActivity(ForgetPwdCodeActivity.class, bundle);
                break;

            case R.id.iv_code:

                // Each tap draws a new image, after which getCode is compared against the new one.
                iv_code.setImageBitmap(codeUtil.createBitmap());
                break;
            default:
                break;

        }
    }

}
