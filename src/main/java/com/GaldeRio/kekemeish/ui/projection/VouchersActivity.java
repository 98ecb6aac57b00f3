/*
 * Lists the store's current vouchers. Staff whose staff_iscreator is 1 or 2 can open
 * AddNewVouchersActivity, and the list is reloaded when any started screen returns result code 39.
 * The title bar action opens HistoryVouchersActivity. Each response replaces the adapter's
 * contents, and an empty or missing list swaps the list layout for the empty-state layout.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VouchersAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;

/**
 * 商家代金券列表
 */

public class VouchersActivity extends BaseActivity<VouchersPresenterCompl> implements IVouchersContacts.IVouchersView {


    @Override
    public int getLayoutId() {
        return R.layout.activity_vouchers;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The title bar's text action opens the history screen.
        setTitleBar(txtTitle, R.string.txt_title_vouchers, new TitleBar.TextAction("历史代金券") {
            @Override
            public void performAction(View view) {
                startActivity(HistoryVouchersActivity.class);
            }
        });
        createPresenter(new VouchersPresenterCompl(this));
        ll_listlayout = (LinearLayout) findViewById(R.id.ll_listlayout);
        ll_nulldata_layout = (LinearLayout) findViewById(R.id.ll_nulldata_layout);
        btn_add_vouchers = (Button) findViewById(R.id.btn_add_vouchers);
        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        // A missing key reads as -1, so both buttons are hidden unless the value is 1 or 2. Hidden
        // buttons also get no click listener.
        if (BaseApp.getInt("staff_iscreator", -1) == 1
                || BaseApp.getInt("staff_iscreator", -1) == 2) {
            btn_add_vouchers.setOnClickListener(this);
            btn_complete.setOnClickListener(this);
        } else {
            btn_add_vouchers.setVisibility(View.GONE);
            btn_complete.setVisibility(View.GONE);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getCurrentVouchersList();
        mVouchersList = new ArrayList<>(); //初始化代金券列表
        adapter = new VouchersAdapter(this, mVouchersList, R.layout.adapter_vouchers_item, 1);
        mRecycleView.setAdapter(adapter);
    }

    /**
     * 更新页面
     */
    @Override
    public void updateUI(VouchersResponse vouchersResponse) {
        if (vouchersResponse.getData() != null
                && vouchersResponse.getData().size() > 0) {
            ll_listlayout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            // The same call handles both the first load and every reload after the add screen
            // returns.
            adapter.addAllAndClear(vouchersResponse.getData());
        } else {
            // An empty or null list hides the whole list layout, including the buttons inside it
            // if the layout holds them, and shows the empty view.
            ll_listlayout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Both buttons open the same add screen with request code 200.
            case R.id.btn_add_vouchers:
            case R.id.btn_complete://设置代金券
                startActivityForResult(AddNewVouchersActivity.class, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 39 triggers a reload. The request code is not checked, so any screen
        // started for a result that returns 39 refreshes the list.
        if (resultCode == 39) {
            mPresenter.getCurrentVouchersList();
        }
    }

    private VouchersAdapter adapter;
    private RecyclerView mRecycleView;
    private ArrayList<VouchersResponse.VochersResponseDto> mVouchersList;
    private LinearLayout ll_listlayout;
    private LinearLayout ll_nulldata_layout;
    private Button btn_add_vouchers;
    private Button btn_complete;
}
