/*
 * Lists staff that an order can be transferred to and, when one is tapped, asks the presenter to
 * reassign the order. The presenter uses yuyue_id and order_id from the launching intent plus the
 * tapped staff member's id. The list is requested once in initStaticData, and the
 * updateUI(OrderReplaceStaffResponse) callback appends the results to the adapter.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.decoupled.IReplaceContacts;
import com.GaldeRio.kekemeish.presenter.ReplacePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ReplaceteacherAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多调班人员
 */
public class ReplacePersonalActivity extends BaseActivity<ReplacePresenterCompl> implements IReplaceContacts.IReplaceView {
    private RecyclerView mRecycleView;
    private int yuyue_id;
    private int order_id;
    private List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> mStaffInfoList;
    private ReplaceteacherAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_personal;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_replace_teacher, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        createPresenter(new ReplacePresenterCompl(this));
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Both ids default to -1 when the extra is missing and are passed unchanged to
        // getDistributionOrder.
        yuyue_id = intent.getIntExtra("yuyue_id", -1);
        order_id = intent.getIntExtra("order_id", -1);
        mStaffInfoList = new ArrayList<>();
        // The only list request in this class, with a fixed URL and the arguments 20 and 0.
        mPresenter.getTransferStaffList("http://api.shop.example/new/public/sv325/order/transferstafflist", 20, 0);
        adapter = new ReplaceteacherAdapter(ReplacePersonalActivity.this, mStaffInfoList, R.layout.adapter_replace_teacher_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The tapped position indexes mStaffInfoList, the list handed to the adapter
                // constructor.
                mPresenter.getDistributionOrder(yuyue_id, mStaffInfoList.get(position).getId(), order_id);
            }
        });
    }

    @Override
    public void updateUI(OrderReplaceStaffResponse staffResponse) {
        // A null response, null data or an empty list leaves the displayed list unchanged.
        if (staffResponse != null && staffResponse.getData() != null && staffResponse.getData().size() > 0) {
            adapter.addAllItem(staffResponse.getData());
        }
    }

    /**
     * The no-argument callback has no effect in this screen.
     */
    @Override
    public void updateUI() {

    }

}
