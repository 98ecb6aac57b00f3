/*
 * Shows a read-only preview of a voucher from the Intent extras, and sends those same values to
 * the presenter when the release layout is tapped. initStaticView binds the views and registers
 * the click listener. initStaticData then fills those views, so it needs them bound first. The
 * extras are also kept in fields, and onClick passes them to insertVouchers unchanged.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.AddVouchersPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;

/**
 * 优惠券信息预览 Activity
 */

public class VouchersPreViewActivity extends BaseActivity<AddVouchersPresenterCompl> {

    private TextView tv_voucher_money, tv_vouchers_hint, tv_vouchers_type, tv_valid_time, tv_surplus_vouchers;
    private LinearLayout layout_release;

    private int coupontype_id;
    private String coupontype_name;
    /**
     * These four are kept exactly as received. Only the displayed minimum-spend hint is
     * reformatted; the presenter gets the raw strings.
     */
    private String money,reach,mature, number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vouchers_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddVouchersPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_vouchers, null);

        tv_voucher_money = (TextView) findViewById(R.id.tv_voucher_money);
        tv_vouchers_hint = (TextView) findViewById(R.id.tv_vouchers_hint);
        tv_vouchers_type = (TextView) findViewById(R.id.tv_vouchers_type);
        tv_valid_time = (TextView) findViewById(R.id.tv_valid_time);
        tv_surplus_vouchers = (TextView) findViewById(R.id.tv_surplus_vouchers);

        layout_release = (LinearLayout) findViewById(R.id.layout_release);
        layout_release.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // With no extras, the views keep their layout defaults and the fields stay null or 0. A
        // later tap on release still sends those values.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            coupontype_id = bundle.getInt("coupontype_id");
            coupontype_name = bundle.getString("coupontype_name");
            money = bundle.getString("money");
            reach = bundle.getString("reach");
            mature = bundle.getString("mature");
            number = bundle.getString("number");
            tv_voucher_money.setText(money);

            // parseDouble runs first, so a null or non-numeric reach throws here. A zero value
            // such as "0" or "0.00" shows the "any amount" hint.
            if (Double.parseDouble(reach) == 0.00 || "0.00".equals(reach)) {
                tv_vouchers_hint.setText("满任意金额可用");
            } else {
                // Any non-zero reach, such as "50", is reformatted by NumberUtils.disposeDataTwo
                // and placed inside the "满…元可用" text.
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
            case R.id.layout_release:
                // The values sent are the stored extras, not the text shown in the views.
                mPresenter.insertVouchers(coupontype_id, money, reach, mature, number);
                break;
        }
    }
}
