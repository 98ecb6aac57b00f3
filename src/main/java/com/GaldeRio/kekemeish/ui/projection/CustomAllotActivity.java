/*
 * Shows the staff a customer can be assigned to, and sends an assignment when a row is tapped.
 * initStaticView sets up the title bar and a plain scrolling list. initStaticData reads the
 * customer id, asks the presenter for the staff list and binds an adapter to mStaffInfoList.
 * updateUI(OrderReplaceStaffResponse) appends staff into that same list, so the adapter and the
 * callback share one list.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:客户分配
 */

public class CustomAllotActivity extends BaseActivity<ReplacePresenterCompl> implements IReplaceContacts.IReplaceView{

    /**
     * Built over mStaffInfoList itself, so adding to that list and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    private ReplaceteacherAdapter adapter;
    // UI Object
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    // data
    private List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> mStaffInfoList;
    /**
     * Read from the "custom_id" extra and sent, turned into a string, alongside the chosen staff
     * id.
     */
    private int custom_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ReplacePresenterCompl(this));

        txtTitle.setImmersive(true);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.white));
        txtTitle.setTitleColor(Color.BLACK);
        txtTitle.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        txtTitle.setDividerHeight(1);
        txtTitle.setTitle("分配给");
        txtTitle.addAction(new TitleBar.TextAction("取消"){
            @Override
            public void performAction(View view) {
                // Cancel only closes the screen and sends no request.
                finish();
            }
        },false);

        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // SmartRefreshLayout's pure scroll mode keeps the overscroll bounce but turns off
        // pull-to-refresh and load-more, so the list is fetched once.
        refresh_layout.setEnablePureScrollMode(true);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() returns null when the intent has no extras, so the caller must pass
        // "custom_id", as CustomInfoActivity does.
        custom_id=intent.getExtras().getInt("custom_id");

        mStaffInfoList = new ArrayList<>();
        // The list stays empty until updateUI(OrderReplaceStaffResponse) receives data.
        mPresenter.getTransferStaffList("http://app.backend.example/kkmnew/public/sv325/custom/transferstafflist",20,0);
        adapter = new ReplaceteacherAdapter(this,mStaffInfoList,R.layout.adapter_replace_teacher_item);

        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mStaffInfoList directly, which lines up with the rows because
                // the adapter shows that same list.
                mPresenter.getCustomStaffList("http://app.backend.example/kkmnew/public/sv325/custom/transfercustom",mStaffInfoList.get(position).getId(),custom_id+"",0);
            }
        });
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void updateUI(OrderReplaceStaffResponse staffResponse) {
        // A null response, null data or an empty list leaves the list as it is; otherwise rows are
        // appended, not replaced.
        if(staffResponse!=null&&staffResponse.getData()!=null&&staffResponse.getData().size()>0){
            mStaffInfoList.addAll(staffResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }

}
