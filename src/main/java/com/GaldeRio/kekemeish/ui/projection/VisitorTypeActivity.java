/*
 * Shows three entries, appointment, pay and visitor, and each one opens
 * DistributionVisitorActivity with a bundle holding a type code and a tag of 2. The type codes are
 * 1 for appointment, 2 for pay and 3 for visitor, and the screen keeps no other state.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;

/**
 * 访问人员类型
 */
public class VisitorTypeActivity extends BaseActivity{

    private LinearLayout layout_appointment;
    private LinearLayout layout_pay;
    private LinearLayout layout_visitor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_type;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_visitor_list,null);

        layout_appointment = findViewById(R.id.layout_appointment);
        layout_pay = findViewById(R.id.layout_pay);
        layout_visitor = findViewById(R.id.layout_visitor);
        // All three rows are handled by onClick, which tells them apart by view id.
        layout_appointment.setOnClickListener(this);
        layout_pay.setOnClickListener(this);
        layout_visitor.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle is built for each click; every branch sets tag to 2 and differs only in
        // type, so a new entry needs its own layout id, listener and type value.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_appointment:
                bundle.putInt("type",1);
                bundle.putInt("tag",2);
                startActivity(DistributionVisitorActivity.class,bundle);
                break;
            case R.id.layout_pay:
                bundle.putInt("type",2);
                bundle.putInt("tag",2);
                startActivity(DistributionVisitorActivity.class,bundle);
                break;
            case R.id.layout_visitor:
                bundle.putInt("type",3);
                bundle.putInt("tag",2);
                startActivity(DistributionVisitorActivity.class,bundle);
                break;
        }
    }
}
