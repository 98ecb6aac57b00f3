/*
 * Shows one customer's consumption records in a list that grows only by pull-up loading. The
 * customer id from the launch extras drives each request to the presenter, which answers through
 * updateUI. Page 1 replaces the list and later pages append to it. The list object is shared with
 * PrivilegeRecordAdapter, so changes made here appear after notifyDataSetChanged. Tapping a record
 * opens its order detail screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.CustomContacts;
import com.GaldeRio.kekemeish.presenter.CustomPresenterCompl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class PrivilegeRecordActivity extends BaseActivity<CustomPresenterCompl> implements OnLoadMoreListener, CustomContacts.ICustomView {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private PrivilegeRecordAdapter adapter;
    private String custom_id;
    /**
     * Page number sent with each request, starting at 1; only onLoadMore changes it, and only by
     * raising it.
     */
    private int page = 1;
    /**
     * This is the same list instance handed to the adapter in initStaticData, so it must be
     * changed in place and not reassigned, or the adapter would keep showing the old list.
     */
    private List<ConsumptionRecordResponse.ConsumptionRecordResponseDto> data; //数据
    private LinearLayout ll_nulldata_layout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_privilege_record;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CustomPresenterCompl(this));
        setTitleBar(txtTitle,"消费记录",null);
        mRecycleView  = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so the first page is fetched only once, at startup.
        refresh_layout.setEnableRefresh(false);//是否启用下拉刷新功能
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        data = new ArrayList<>();
        if(intent.getExtras()!=null){
            // The id arrives as an int extra, which reads as 0 if the key is absent, and is sent
            // as a string. With no extras at all, no request is made and the list stays empty.
            custom_id = String.valueOf(intent.getExtras().getInt("custom_id"));
            mPresenter.customSpecialExpenseCalendar(custom_id,page);
        }
        adapter = new PrivilegeRecordAdapter(PrivilegeRecordActivity.this,data,R.layout.item_privilege_record);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The record id is a string parsed to int for the detail screen; a non-numeric id
                // throws NumberFormatException here.
                bundle.putInt("order_id",Integer.parseInt(data.get(position).getId()));
                startActivity(OrderDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A full page is taken as 10 records, so another page is requested only when the count is
        // a positive multiple of 10. With 20 loaded, page becomes 3; with 15, loading simply
        // stops.
        if(data.size()>0&&data.size()%10==0){
            page++;
            mPresenter.customSpecialExpenseCalendar(custom_id,page);
        }else{
        // The footer is closed here only on the branch with nothing more to load; otherwise
        // updateUI closes it when the response arrives.
        refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void updateUI(ConsumptionRecordResponse consumptionRecordResponse) {
        refresh_layout.finishLoadMore();
        // Page 1 replaces the list instead of appending to it.
        if(page==1){
            data.clear();
        }
        if(consumptionRecordResponse.getData()!=null){
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            data.addAll(consumptionRecordResponse.getData());
            adapter.notifyDataSetChanged();
        }
        // This runs after the append, so a later page with null data keeps the earlier records on
        // screen; only an empty list overall switches to the empty-state view.
        if(data.size()<=0){
            refresh_layout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The remaining ICustomView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void updateUI(CustomManagerResponse customResponse) {

    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {

    }

    @Override
    public void getCustomInfo(CustomInfoPageResponse customInfo) {

    }
}
