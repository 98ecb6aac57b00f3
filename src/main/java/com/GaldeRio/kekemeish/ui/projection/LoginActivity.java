/*
 * Drives the login screen: it wires the phone and password fields, the eye and clear icons, the
 * agreement checkbox and links, and passes a checked login to LoginPresenterCompl. Results come
 * back through the ILoginView callbacks, where updateUI opens the home screen and onAccountError
 * offers activation. Saved credentials from BaseApp prefill the fields. The login button is
 * enabled only while both fields are long enough and the agreement is checked, a rule kept by both
 * the text watcher and the checkbox listener. On a first launch a privacy dialog with a tappable
 * link appears, and declining it leads to a second dialog that can close every activity.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StartPageResponse;
import com.GaldeRio.kekemeish.decoupled.LoginControl;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.LoginPresenterCompl;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.NetWorkUtil;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;

/**
 * The activity is its own TextWatcher, so edits in either field run the same onTextChanged logic.
 */
public class LoginActivity extends BaseActivity<com.GaldeRio.kekemeish.presenter.LoginPresenterCompl> implements LoginControl.ILoginView, TextWatcher {
    private EditText username, userpwd;
    private Button btnLogin;
    /**
     * Flipped by each tap on the eye icon and read to choose the next icon and transformation; it
     * starts false.
     */
    private boolean isShowPwd = false;
    private ImageView img_eyes, img_clear;
    private CheckBox check_treaty;//服务协议
    private TextView tv_treaty, tv_privacy;//协议和隐私
    /**
     * The three dialogs are built once in initStaticData and reused; their message and button
     * texts are filled in each time they are shown.
     */
    private CenterDialog dialog;
    private CenterDialog hintDialog;
    private CenterDialog twoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void startup() {
        super.startup();
        mPresenter.start();
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here, before the views are looked up, because mPresenter is
        // used later by startup and by the login button.
        createPresenter(new LoginPresenterCompl(this));
        username = findViewById(R.id.username);
        userpwd = findViewById(R.id.userpwd);
        btnLogin = findViewById(R.id.btn_login);
        img_eyes = findViewById(R.id.img_eyes);
        img_clear = findViewById(R.id.img_clear);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_open_store).setOnClickListener(this);
        check_treaty = findViewById(R.id.check_treaty);
        tv_treaty = findViewById(R.id.tv_treaty);
        tv_privacy = findViewById(R.id.tv_privacy);
        btnLogin.setOnClickListener(this);
        username.addTextChangedListener(this);
        userpwd.addTextChangedListener(this);
        img_eyes.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        // 关闭复制、粘贴等功能
        username.setLongClickable(false);
        username.setTextIsSelectable(false);
        userpwd.setLongClickable(false);
        userpwd.setTextIsSelectable(false);
        tv_treaty.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        check_treaty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same enable rule as onTextChanged, repeated so that ticking or unticking the box
                // updates the button without any text edit. For example, "13800000000" (11
                // characters) with "abc123" (6) and the box checked enables it; "abc12" disables
                // it. Both values are trimmed first.
                if (username.getText().toString().trim().length() >= 11 && userpwd.getText().toString().trim().length() >= 6
                        && check_treaty.isChecked()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // An empty default means nothing was saved. Only non-empty values are written, and the
        // cursor is then moved to the end of the filled text.
        String spUserName = BaseApp.getString("userName", "");
        String spPassWord = BaseApp.getString("pass", "");
        if (!"".equals(spUserName)) {
            username.setText(spUserName);
            username.setSelection(username.getText().length());
        }
        if (!"".equals(spPassWord)) {
            userpwd.setText(spPassWord);
            userpwd.setSelection(userpwd.getText().length());
        }
        // Shown by onAccountError; the positive button dismisses it and opens ActivationActivity,
        // while cancel only dismisses.
        dialog = new CenterDialog(this, R.layout.dialog_two_btn_notitle, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, false);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        dialog.dismiss();
                        startActivity(ActivationActivity.class);
                        break;
                }
            }
        });

        // First-launch privacy dialog. Agreeing calls BaseApp.setFirst(false) so that isFirst no
        // longer shows it. Disagreeing opens twoDialog on top without dismissing this one.
        hintDialog = new CenterDialog(this, R.layout.dialog_privacy_tips, new int[]{R.id.dialog_message, R.id.btn_enter, R.id.btn_disagree}, Gravity.CENTER, 2, false);
        hintDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        BaseApp.setFirst(false);
                        dialog.dismiss();
                        break;
                    case R.id.btn_disagree:
                        // twoDialog is assigned further down in this method, but a click can only
                        // arrive after initStaticData returns, so the field is set by then.
                        twoDialog.show();
                        // The view list is read at positions 0, 1 and 2, in the same order as the
                        // id array passed when twoDialog was built.
                        TextView dialog_message = (TextView) twoDialog.getViewList().get(0).findViewById(R.id.dialog_message);
                        Button btn_left = (Button) twoDialog.getViewList().get(1).findViewById(R.id.btn_left);
                        Button btn_right = (Button) twoDialog.getViewList().get(2).findViewById(R.id.btn_right);
                        dialog_message.setText("您需要同意悦享隐私政策，才能继续使用悦享 APP为您提供服务");
                        btn_left.setText("暂不需要");
                        btn_right.setText("确定");
                        break;
                }
            }
        });
        // The left button clears the activity stack through StackManager and finishes this screen.
        // The right button only dismisses, leaving hintDialog still open so the user can agree.
        twoDialog = new CenterDialog(this, R.layout.dialog_two_button, new int[]{R.id.dialog_message, R.id.btn_left, R.id.btn_right}, false);
        twoDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_left:
                        StackManager.getInstance().clearAllActivitys();
                        finish();
                        break;
                    case R.id.btn_right:
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The message is set after show(), reading the view from the dialog's view list;
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        if (BaseApp.isFirst()) {
            hintDialog.show();
            TextView dialog_message = (TextView) hintDialog.getViewList().get(0).findViewById(R.id.dialog_message);
            dialog_message.setText(getClickableSpan());
            dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    //设置协议变色部分
    private SpannableString getClickableSpan() {
        // 获取文本字符串
        String text = getResources().getString(R.string.privacy_tips);
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(text);
        // 设置高亮样式一
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the linked part of the privacy text opens WebActivity with a title and
                // URL in the bundle, the same pair used by the tv_privacy click.
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://web.merchant.example/shopnew/application/h5/yinsi/protocol.html");
                startActivity(WebActivity.class, bundle);
            }
        }, 31, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮样式二
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_theme_one_color_fe357b)), 31, 44,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Both spans cover characters 31 up to, but not including, 44 of the privacy_tips string,
        // so that range is both tappable and colored. If the string resource changes, these
        // offsets must be updated with it.
        return sp;
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first; one bundle is then shared by the cases that open
        // WebActivity.
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_treaty:
                bundle.putString("url", "http://app.merchant.example/shopnew/public/index/index/protocol");
                bundle.putString("title", "商家用户协议");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.tv_privacy:
                bundle.putString("url", "http://web.merchant.example/shopnew/application/h5/yinsi/protocol.html");
                bundle.putString("title", "隐私政策");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.img_eyes: // 密码可见事件
                if (!isShowPwd) {
                    isShowPwd = true;
                    img_eyes.setImageResource(R.drawable.close_eyes);
                    userpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPwd = false;
                    img_eyes.setImageResource(R.drawable.icon_et_show);
                    userpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation switch.
                userpwd.setSelection(userpwd.getText().toString().length());
                break;
            case R.id.img_clear: // 清除密码
                userpwd.setText("");
                break;
            case R.id.btn_login:
                // Connectivity is checked before the field rules. Only when both pass does the
                // presenter receive the raw, untrimmed username and password.
                if (NetWorkUtil.isNetworkAvailable(this)) {
                    if (checkContent()) {
                        mPresenter.login(username.getText().toString(), userpwd.getText().toString());
                    }
                } else {
                    ToastUtils.showShort("当前无网络，请检查当前的网络设置");
                }
                break;
            case R.id.tv_forget_pwd: // 忘记密码
                startActivity(ForgetPwdPhoneActivity.class);
                break;
            case R.id.tv_open_store: // 开通店铺
                startActivity(RegisterStoreActivity.class);
                break;
        }
    }

    /**
     * 检查账号密码
     */
    private boolean checkContent() {
        // Checks run in order and only the first failure is toasted: empty phone, phone rejected
        // by NumberUtils.isPhone, empty password, then a password length outside 6 to 16. A
        // 17-character password passes the first three checks and fails the last. Unlike the
        // button-enable rule, no trimming is done here.
        String userName = username.getText().toString();
        String password = userpwd.getText().toString();
        boolean isContent = true;
        if (TextUtils.isEmpty(userName)) {
            isContent = false;
            ToastUtils.showShort(R.string.login_userphone_hint);
        } else if (!NumberUtils.isPhone(userName)) {
            isContent = false;
            ToastUtils.showShort(R.string.login_toast_phone);
        } else if (TextUtils.isEmpty(password)) {
            isContent = false;
            ToastUtils.showShort(R.string.login_userpassword_hint);
        } else if (password.length() < 6 || password.length() > 16) {
            isContent = false;
            ToastUtils.showShort(R.string.login_toast_hint);
        }
        return isContent;
    }

    @Override
    public void updateUI(LoginResponse loginResponse) {
        // On success the message count from the response body is passed to HomeActivity, and
        // finish() removes this screen from the back stack.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("msg_count", loginResponse.getBodyDto().getMessageCount());
        startActivity(intent);
        finish();
    }

    /**
     * Start-page callbacks from the shared view interface; this screen does nothing with them.
     */
    @Override
    public void upLoadStartPage(StartPageResponse response) {

    }

    @Override
    public void downLoadPic(StartPageResponse responseDto) {

    }

    @Override
    public void onAccountError() {
        // Shows the cancelled-account dialog and then fills its message and button labels; the
        // button actions were set in initStaticData.
        dialog.show();
        TextView dialog_message = (TextView) dialog.getViewList().get(0).findViewById(R.id.dialog_message);
        Button cancel_Button = (Button) dialog.getViewList().get(1).findViewById(R.id.cancel_Button);
        Button positive_Button = (Button) dialog.getViewList().get(2).findViewById(R.id.positive_Button);
        dialog_message.setText("该账号已注销，请激活后登录");
        cancel_Button.setText("知道了");
        positive_Button.setText("立即激活");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either field. Both values are trimmed, so spaces alone do not count
        // toward the 11 and 6 character minimums.
        if (username.getText().toString().trim().length() >= 11 && userpwd.getText().toString().trim().length() >= 6
                && check_treaty.isChecked()) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
        // The eye and clear icons depend only on the password field and are hidden whenever it is
        // empty.
        if (userpwd.getText().toString().length() > 0) {
            img_eyes.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.VISIBLE);
        } else {
            img_eyes.setVisibility(View.GONE);
            img_clear.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        // Back clears every activity tracked by StackManager, and super is not called.
        StackManager.getInstance().clearAllActivitys();
    }
}
