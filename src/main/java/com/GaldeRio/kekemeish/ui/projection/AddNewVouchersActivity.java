/*
 * Form for creating a voucher from a face amount, a use range picked in a four-option dialog, an
 * optional spending threshold, an expiry date and an issue count. Two watchers keep the complete
 * button in step through checkContent: the activity itself watches four fields, and a separate
 * watcher on the amount field also trims it to a money format and changes its length limit. index
 * records whether a threshold is required (1) or not (2). On completion the values are checked and
 * bundled to a preview screen, and when that screen returns its closing code this one finishes
 * with its own code.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.VouchersUseRangeResponseDto;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.AddVouchersPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog;
import com.GaldeRio.kekemeish.widget.dialog.ProjectTypeDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:设置优惠券
 */

public class AddNewVouchersActivity extends BaseActivity<AddVouchersPresenterCompl> implements TextWatcher, CenterDialog.OnCenterItemClickListener, DateDialog.DialogListener {

    private EditText et_price,et_useprice,et_count;
    private TextView tv_userange,tv_useprice,tv_time;
    private ImageView iv_selected,iv_selected1,iv_voucher_strategy;
    private LinearLayout ll_userange,ll_time,ll_useprice,ll_useprice1;
    private Button btn_complete;
    private List<VouchersUseRangeResponseDto.VouchersUseRange> mdatas;
    private ProjectTypeDialog projectTypeDialog;
    private DateDialog timerDialog;
    /**
     * index 1 means a threshold in et_useprice is required and 2 means none, sent as "0.00";
     * coupontype_id stays 0 until a range is picked.
     */
    private int index = 1,coupontype_id = 0;
    /**
     * mature holds the date chosen in the date dialog; both strings start empty.
     */
    private String coupontype_name = "",mature = "";
    private ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addnewvouchers;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddVouchersPresenterCompl(this));
        // The "攻略" action hides the form and the button and shows a full guide image; tapping that
        // image restores the form in onClick.
        setTitleBar(txtTitle, R.string.txt_titile_addnewvoichers, new TitleBar.TextAction("攻略") {
            @Override
            public void performAction(View view) {
                scrollView.setVisibility(View.GONE);
                btn_complete.setVisibility(View.GONE);
                iv_voucher_strategy.setVisibility(View.VISIBLE);
            }
        });
        iv_voucher_strategy = (ImageView)findViewById(R.id.iv_voucher_strategy);
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        et_price = (EditText) findViewById(R.id.et_price);
        ll_userange = (LinearLayout) findViewById(R.id.ll_userange);
        tv_userange = (TextView) findViewById(R.id.tv_userange);
        ll_useprice = (LinearLayout) findViewById(R.id.ll_useprice);
        et_useprice = (EditText) findViewById(R.id.et_useprice);
        iv_selected = (ImageView) findViewById(R.id.iv_selected);
        ll_useprice1 = (LinearLayout) findViewById(R.id.ll_useprice1);
        iv_selected1 = (ImageView) findViewById(R.id.iv_selected1);
        tv_useprice = (TextView) findViewById(R.id.tv_useprice);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_count = (EditText) findViewById(R.id.et_count);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        ll_userange.setOnClickListener(this);
        ll_useprice.setOnClickListener(this);
        ll_useprice1.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        iv_voucher_strategy.setOnClickListener(this);
        tv_userange.addTextChangedListener(this);
        et_useprice.addTextChangedListener(this);
        tv_time.addTextChangedListener(this);
        et_count.addTextChangedListener(this);

        et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The amount field has its own watcher instead of the activity's; it normalizes the text
        // and then calls checkContent itself.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // More than two digits after the point are cut off: "12.345" has its point at
                // index 2, and 6 - 1 - 2 = 3 > 2, so it becomes subSequence(0, 5) = "12.34".
                // setText re-enters this watcher, and the cursor is moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                        et_price.setText(s);
                        et_price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    et_price.setText(s);
                    et_price.setSelection(2);
                }

                // A leading zero not followed by a point is cut back to that zero, so "05" becomes
                // "0" and an integer part never starts with 0 unless it is just 0.
                if (s.toString().startsWith("0") && s.toString().trim().length()>1&&!s.toString().substring(1,2).equals(".")) {
                    et_price.setText(s.subSequence(0,1));
                    et_price.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is 9 characters once a point is present and 6 without, so for example
                // "999999" or "999999.99" fit. The new filter applies to later input, not to text
                // already in the field.
                if (s.toString().contains(".")){
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }else {
                    et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                }
                checkContent();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mdatas = new ArrayList<>();
        projectTypeDialog = new ProjectTypeDialog(AddNewVouchersActivity.this);
        // The four options map to coupontype_id 1, 2, 4 and 5; the option's shown text becomes
        // coupontype_name and the range label, and the label's watcher then runs checkContent.
        projectTypeDialog.setOnDialogListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()){
                    case R.id.tv_text1:
                        coupontype_name = ((TextView)view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 1;
                        break;
                    case R.id.tv_text2:
                        coupontype_name = ((TextView)view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 2;
                        break;
                    case R.id.tv_text3:
                        coupontype_name = ((TextView)view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 4;
                        break;
                    case R.id.tv_text4:
                        coupontype_name = ((TextView)view).getText().toString();
                        tv_userange.setText(coupontype_name);
                        coupontype_id = 5;
                        break;
                }
            }
        });
        timerDialog = new DateDialog(AddNewVouchersActivity.this);
        timerDialog.setDialogListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_userange:
                projectTypeDialog.showDialog();
                break;
            // Each mode sets index before rechecking, because checkContent requires the threshold
            // field only when index is 1.
            case R.id.ll_useprice:
                index = 1;
                checkContent();
                iv_selected.setVisibility(View.VISIBLE);
                iv_selected1.setVisibility(View.GONE);
                break;
            case R.id.ll_useprice1:
                index = 2;
                checkContent();
                iv_selected.setVisibility(View.GONE);
                iv_selected1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_time:
                timerDialog.show();
                break;
            case R.id.btn_complete:
                String money = et_price.getText().toString();
                String number = et_count.getText().toString();
                String reach;
                // Without a threshold, reach is sent as "0.00". With one, the amount must be
                // strictly below it: amount "50" is rejected against threshold "50" and accepted
                // against "100". Both strings are parsed here.
                if (index == 2){
                    reach = "0.00";
                }else {
                    reach = et_useprice.getText().toString();
                    if (Double.parseDouble(money) >= Double.parseDouble(reach)){
                        ToastUtils.showLong("代金券金额不能大于或等于满减金额");
                        return;
                    }
                }

                // An issue count longer than nine characters, such as "1234567890", is refused.
                if (number.length() > 9){
                    ToastUtils.showLong("发行量数字太长");
                    return;
                }
                Bundle bundle  = new Bundle();
                bundle.putInt("coupontype_id",coupontype_id);
                bundle.putString("coupontype_name",coupontype_name);
                bundle.putString("money",money);
                bundle.putString("reach",reach);
                bundle.putString("mature",mature);
                bundle.putString("number",number);
                // Request code 200; the preview's answer is handled in onActivityResult by its
                // result code.
                startActivityForResult(VouchersPreViewActivity.class,bundle,200);
                break;
            case R.id.iv_voucher_strategy:
                scrollView.setVisibility(View.VISIBLE);
                btn_complete.setVisibility(View.VISIBLE);
                iv_voucher_strategy.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 45 from the preview closes this screen too, passing code 39 back to the screen that
        // opened it.
        if (resultCode == 45){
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
     * Checks the amount, range, date and count in that order, and the threshold only in mode 1;
     * the first empty one disables the button, otherwise it is enabled.
     */
    private void checkContent(){
        if (et_price.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if (tv_userange.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if (tv_time.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if (et_count.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if (index == 1){
            if (et_useprice.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else {
                btn_complete.setEnabled(true);
            }
        }else {
            btn_complete.setEnabled(true);
        }
    }

    /**
     * Only the dialog's cancel button is handled, and it closes the whole screen.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()){
            case R.id.cancel_Button:
                finish();
                break;
        }

    }

    /**
     * The chosen date is kept in mature for the bundle and shown in tv_time, whose watcher reruns
     * checkContent.
     */
    @Override
    public void onViewChangeData(String timer) {
        mature = timer;
        tv_time.setText(timer);
    }

}
