/*
 * Builds a new voucher from form input: amount, project type, threshold mode, expiry date, issue
 * count and optional daily automatic issuing at a chosen hour. Dialog and widget callbacks write
 * the choices into fields, and each text change reruns checkContent, which enables the complete
 * button only once the required inputs are filled. Pressing complete checks the amount against the
 * threshold and the length of the count. It then opens the preview screen directly or, with auto
 * issuing on, after a confirmation dialog whose positive button repeats the checks. A preview
 * result of 45 makes this screen return 39 and close.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.AddVouchersPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog;
import com.GaldeRio.kekemeish.widget.dialog.MyNumberPickerDialog;
import com.GaldeRio.kekemeish.widget.dialog.ProjectTypeDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class AddNewVouchersActivity extends BaseActivity<AddVouchersPresenterCompl> implements TextWatcher, CenterDialog.OnCenterItemClickListener, DateDialog.DialogListener, MyNumberPickerDialog.OnPickerClickListener {
    private EditText et_price, et_useprice, et_count;
    private TextView tv_userange, tv_shiyong, tv_man, tv_time, tv_useprice, tv_daytime;
    private LinearLayout ll_useprice, ll_userange, ll_time, ll_useprice1,layout_daytime,layout_time;
    private ImageView iv_selected, iv_selected1,iv_voucher_strategy;
    private ScrollView scrollView;
    private Button btn_complete;
    private Switch mSwitch;
    /**
     * Threshold mode, starting at 1. In mode 1 the voucher needs the minimum spend typed in
     * et_useprice. In mode 2 any amount qualifies and reach is sent as "0.00".
     */
    private int index = 1;
    /**
     * Project type sent to the preview. It stays 0 until a row in projectTypeDialog is picked, and
     * each row maps to a fixed id.
     */
    private int coupontype_id = 0;
    private String coupontype_name = "";
    /**
     * Expiry value from the date dialog, passed on unchanged under the key "mature". It stays
     * empty until a date is chosen.
     */
    private String mature = "";
    private int auto_coupon=2;//是否开启每天自动发放代金券 1开启 2关闭
    /**
     * A value of 0 also marks that no hour has been set yet, which the switch listener uses to
     * decide when to apply its default of 9.
     */
    private int auto_coupon_time=0;//每天自动发放代金券的时间（点）
    private ProjectTypeDialog projectTypeDialog;
    private CenterDialog centerDialog;
    private DateDialog timerDialog;
    private MyNumberPickerDialog numberPicker;
    /**
     * Read from the launching intent, with 2 as the default when the extra is absent. The
     * daily-issue row is shown only when the value is 2.
     */
    private int banner_isclick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addnewvouchers;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddVouchersPresenterCompl(this));
        // The title action hides the form and button and shows the strategy image; tapping that
        // image in onClick reverses this. The action refers to iv_voucher_strategy, which is
        // assigned below, but it only runs on a later tap, by which time the field is set.
        setTitleBar(txtTitle, R.string.txt_titile_addnewvoichers, new TitleBar.TextAction("攻略") {
            @Override
            public void performAction(View view) {
                scrollView.setVisibility(View.GONE);
                btn_complete.setVisibility(View.GONE);
                iv_voucher_strategy.setVisibility(View.VISIBLE);
            }
        });
        iv_voucher_strategy = findViewById(R.id.iv_voucher_strategy);
        scrollView = findViewById(R.id.scrollView);
        et_price = findViewById(R.id.et_price);
        ll_userange = findViewById(R.id.ll_userange);
        tv_userange = findViewById(R.id.tv_userange);
        ll_useprice = findViewById(R.id.ll_useprice);
        et_useprice = findViewById(R.id.et_useprice);
        iv_selected = findViewById(R.id.iv_selected);
        ll_useprice1 = findViewById(R.id.ll_useprice1);
        iv_selected1 = findViewById(R.id.iv_selected1);
        ll_time = findViewById(R.id.ll_time);
        tv_time = findViewById(R.id.tv_time);
        et_count = findViewById(R.id.et_count);
        btn_complete = findViewById(R.id.btn_complete);
        tv_man = findViewById(R.id.tv_man);
        tv_shiyong = findViewById(R.id.tv_shiyong);
        tv_useprice = findViewById(R.id.tv_useprice);
        layout_daytime = findViewById(R.id.layout_daytime);
        layout_time = findViewById(R.id.layout_time);
        mSwitch = findViewById(R.id.mSwitch);
        tv_daytime = findViewById(R.id.tv_daytime);

        // All these clicks route to onClick, which switches on the view id.
        ll_userange.setOnClickListener(this);
        ll_useprice.setOnClickListener(this);
        ll_useprice1.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        iv_voucher_strategy.setOnClickListener(this);
        tv_daytime.setOnClickListener(this);

        // These watchers call checkContent after every change, so the button state follows the
        // fields. tv_userange and tv_time change through dialog callbacks rather than typing.
        tv_userange.addTextChangedListener(this);
        et_useprice.addTextChangedListener(this);
        tv_time.addTextChangedListener(this);
        et_count.addTextChangedListener(this);

        et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 小数键盘
        // 金额最多两位小数，不允许多余的前导0
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates to two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3
                // digits follow it, so the text becomes "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_price.setText(s);
                        et_price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_price.setText(s);
                    et_price.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_price.setText(s.subSequence(0, 1));
                        et_price.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length cap depends on the dot: at most 4 characters without one, and 7 with
                // one, such as "1234.56".
                if (s.toString().contains(".")) {
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                }
                checkContent();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        banner_isclick=intent.getExtras().getInt("banner_isclick", 2);
        if (banner_isclick == 2) {
            layout_daytime.setVisibility(View.VISIBLE);
        }
        projectTypeDialog = new ProjectTypeDialog(this);
        projectTypeDialog.setOnDialogListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row sets its text into both the label and coupontype_name, along with a
                // fixed coupontype_id. The ids do not follow row order: tv_text gives 6 and
                // tv_text3 gives 4.
                switch (view.getId()) {
                    case R.id.tv_text:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 6;
                        break;
                    case R.id.tv_text1:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 1;
                        break;
                    case R.id.tv_text2:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 2;
                        break;
                    case R.id.tv_text3:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 4;
                        break;
                    case R.id.tv_text4:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 5;
                        break;
                    case R.id.tv_text5:
                        coupontype_name = ((TextView) view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 7;
                        break;
                }
            }
        });

        // The message passed here is only the initial text. The complete button replaces it with
        // the current form values before each confirmation.
        centerDialog = new CenterDialog(this, R.layout.dialog_two_btn_notitle, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "确定", "是否确认系统每天自动发放10张满任意金额可用的30元特色项目代金券"});
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    // Repeats the complete button's amount and count checks and builds the same
                    // bundle, so confirming reaches the same preview as the path without auto
                    // issuing. In mode 2, reach stays "0.00".
                    case R.id.positive_Button:
                        String money = et_price.getText().toString();
                        String reach = "0.00";
                        String number = et_count.getText().toString();
                        if (index == 2) {
                            reach = "0.00";
                        } else {
                            reach = et_useprice.getText().toString();
                            if (Double.parseDouble(money) >= Double.parseDouble(reach)) {
                                ToastUtils.showLong("代金券金额不能大于或等于满减金额");
                                return;
                            }
                        }
                        if (number.length() > 9) {
                            ToastUtils.showLong("发行量数字太长");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("coupontype_id", coupontype_id);
                        bundle.putString("coupontype_name", coupontype_name);
                        bundle.putString("money", money);
                        bundle.putString("reach", reach);
                        bundle.putString("mature", mature);
                        bundle.putString("number", number);
                        bundle.putInt("auto_coupon", auto_coupon);
                        bundle.putInt("auto_coupon_time", auto_coupon_time);
                        startActivityForResult(VouchersPreViewActivity.class, bundle, 200);
                        break;
                }
            }
        });

        timerDialog = new DateDialog(this);
        timerDialog.setDialogListener(this);


        // Captured once, before any hour is picked, so that re-enabling the switch can restore the
        // label's original layout text after an earlier pick was reset.
        final CharSequence defaultDaytime = tv_daytime.getText();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning on sets auto_coupon to 1 and, only if no hour is set, shows the hour row
                // with the default 9. Turning off hides the row and resets the fields to 2 and 0,
                // so the next enable starts from the default again.
                if (b) {
                    auto_coupon=1;
                    if (auto_coupon_time == 0) {
                        layout_time.setVisibility(View.VISIBLE);
                        auto_coupon_time = 9;
                        tv_daytime.setText(defaultDaytime);
                    }
                } else {
                    layout_time.setVisibility(View.GONE);
                    auto_coupon = 2;
                    auto_coupon_time = 0;
                }
            }
        });

        // The picker reports the chosen hour back through OnPickerView.
        numberPicker = MyNumberPickerDialog.getInstance(this);
        numberPicker.setOnPickerClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_userange:
                projectTypeDialog.showDialog();
                break;
            // Switching mode updates the highlights and rechecks the button, because only mode 1
            // also requires the threshold field.
            case R.id.ll_useprice:
                index = 1;
                setTextColor();
                checkContent();
                iv_selected.setVisibility(View.VISIBLE);
                iv_selected1.setVisibility(View.GONE);
                break;
            case R.id.ll_time:
                timerDialog.show();
                break;
            // In threshold mode the amount must be strictly below the threshold: "30" against "30"
            // is rejected, a check mode 2 skips. The count may have at most 9 digits.
            case R.id.btn_complete:
                String money = et_price.getText().toString();
                // Phrase used in the confirmation text. In mode 1 it is replaced by the threshold
                // value itself.
                String reach_hint = "满任意金额";
                String reach;
                String number = et_count.getText().toString();
                if (index == 2) {
                    reach = "0.00";
                } else {
                    reach = et_useprice.getText().toString();
                    if (Double.parseDouble(money) >= Double.parseDouble(reach)) {
                        ToastUtils.showLong("代金券金额不能大于或等于满减金额");
                        return;
                    }
                    reach_hint = reach;
                }
                if (number.length() > 9) {
                    ToastUtils.showLong("发行量数字太长");
                    return;
                }
                // With auto issuing on, the preview opens only from the dialog's positive button.
                // For example, count "10", mode 1 with threshold "100" and amount "30" give
                // "是否确认系统每天自动发放10张100可用的30元", followed by the type name and "代金券".
                if (auto_coupon == 1) {
                    centerDialog.show();
                    TextView tv = (TextView) centerDialog.getViewList().get(2).findViewById(R.id.dialog_message);
                    tv.setText("是否确认系统每天自动发放" + number + "张" + reach_hint + "可用的" + money + "元" + coupontype_name +"代金券");
                } else {
                    // These bundle keys are read by the preview screen. Request code 200 is not
                    // checked when the result comes back.
                    Bundle bundle = new Bundle();
                    bundle.putInt("coupontype_id", coupontype_id);
                    bundle.putString("coupontype_name", coupontype_name);
                    bundle.putString("money", money);
                    bundle.putString("reach", reach);
                    bundle.putString("mature", mature);
                    bundle.putString("number", number);
                    bundle.putInt("auto_coupon", auto_coupon);
                    bundle.putInt("auto_coupon_time", auto_coupon_time);
                    startActivityForResult(VouchersPreViewActivity.class, bundle, 200);
                }
                break;
            case R.id.iv_voucher_strategy:
                scrollView.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.VISIBLE);
                iv_voucher_strategy.setVisibility(View.GONE);
                break;
            case R.id.tv_daytime:
                // Shows the hours from the hour_display array. The picked value and its label come
                // back through OnPickerView.
                numberPicker.showNumberPicker(getResources().getStringArray(R.array.hour_display));
                break;
            case R.id.ll_useprice1:
                index = 2;
                setTextColor();
                checkContent();
                iv_selected.setVisibility(View.GONE);
                iv_selected1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Highlights the selected mode's labels in the theme colour and greys out the other mode's.
     * Mode 1 colours tv_man and tv_shiyong; mode 2 colours tv_useprice.
     */
    private void setTextColor() {
        if (index == 1) {
            tv_man.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            tv_shiyong.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            tv_useprice.setTextColor(getResources().getColor(R.color.text_color_999999));
        } else {
            tv_man.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_shiyong.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_useprice.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 45 is handled, whatever the request code, and it is passed up as 39
        // before the screen closes. Any other result leaves the form as it was.
        if (resultCode == 45) {
            setResult(39);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkContent();
    }

    /**
     * Enables the complete button only when amount, project type, expiry and count are all
     * non-empty, plus the threshold in mode 1. The first empty field found disables the button and
     * returns. Text made only of spaces counts as content.
     */
    private void checkContent() {
        if (et_price.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
            return;
        }
        if (tv_userange.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
            return;
        }
        if (tv_time.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
            return;
        }
        if (et_count.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
            return;
        }
        if (index == 1) {
            if (et_useprice.getText().toString().equals("")) {
                btn_complete.setEnabled(false);
                return;
            }
        }
        btn_complete.setEnabled(true);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.cancel_Button:
                finish();
                break;
        }
    }

    @Override
    public void onViewChangeData(String timer) {
        mature = timer;
        tv_time.setText(timer);
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        auto_coupon_time = newVal;
        tv_daytime.setText("每天" + content+"点");
    }
}
