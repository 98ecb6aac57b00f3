/*
 * Shows a read-only preview of a voucher built from Intent extras: type id and name, amount,
 * minimum spend, expiry date, issue count and two auto-coupon ints. initStaticData reads the
 * extras and fills the text views. Tapping the release area sends those same values to the
 * presenter's insertVouchers unchanged.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.AddVouchersPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;

public class VouchersPreViewActivity extends BaseActivity<AddVouchersPresenterCompl> {

    private String mature, money, number, reach, coupontype_name;
    private int coupontype_id, auto_coupon, auto_coupon_time;
    private TextView tv_voucher_money;
    private TextView tv_vouchers_hint;
    private TextView tv_vouchers_type;
    private TextView tv_valid_time;
    private TextView tv_surplus_vouchers;
    private LinearLayout layout_release;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vouchers_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddVouchersPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_vouchers, null);

        tv_voucher_money = findViewById(R.id.tv_voucher_money);
        tv_vouchers_hint = findViewById(R.id.tv_vouchers_hint);
        tv_vouchers_type = findViewById(R.id.tv_vouchers_type);
        tv_valid_time = findViewById(R.id.tv_valid_time);
        tv_surplus_vouchers = findViewById(R.id.tv_surplus_vouchers);
        layout_release = findViewById(R.id.layout_release);
        // Clicks go to this activity's onClick override, which also calls the base class handler.
        layout_release.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras every field stays null or 0, and a later release tap sends those defaults
        // to the presenter.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            coupontype_id = bundle.getInt("coupontype_id");
            coupontype_name = bundle.getString("coupontype_name");
            money = bundle.getString("money");
            reach = bundle.getString("reach");
            mature = bundle.getString("mature");
            number = bundle.getString("number");
            auto_coupon = bundle.getInt("auto_coupon");
            auto_coupon_time = bundle.getInt("auto_coupon_time");

            tv_voucher_money.setText(money);
            // reach must be a numeric string, because Double.parseDouble throws on null or
            // non-numbers. "0" or "0.00" gives the any-amount text; "100" gives "满" +
            // disposeDataTwo(100.0) + "元可用".
            if (Double.parseDouble(reach) == 0 || "0.00".equals(reach)) {
                tv_vouchers_hint.setText("满任意金额可用");
            } else {
                tv_vouchers_hint.setText("满" + NumberUtils.disposeDataTwo(Double.parseDouble(reach)) + "元可用");
            }
            tv_vouchers_type.setText(coupontype_name);
            tv_valid_time.setText("有效期至" + mature);
            tv_surplus_vouchers.setText("发行量 " + number);

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_release://发行
                // Amount, minimum spend, expiry and count go to the presenter as the raw strings
                // from the extras, not as the formatted text shown on screen.
                mPresenter.insertVouchers(coupontype_id, money, reach, mature, number, auto_coupon, auto_coupon_time);
                break;
        }
    }

}
