/*
 * Pages through the records of one order, identified by the int extra "id", in a RecyclerView that
 * only loads more and never pulls to refresh. initStaticData builds the shared list and adapter
 * and asks the presenter for page 1. The presenter answers through getOtoOrderRecord, which fills
 * mDatas and switches between the list and an empty-result view. onLoadMore asks for the next page
 * only while the list holds a whole number of 10-record pages. initStaticData relies on
 * initStaticView having run first, because it uses mRecycleView and mPresenter, which are set
 * there.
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
import com.GaldeRio.kekemeish.bean.response.OtoOrderRecordResponse;
import com.GaldeRio.kekemeish.bean.response.OtoOrderResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.MeOtoOrderControl;
import com.GaldeRio.kekemeish.presenter.MeotoOrderPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.OtoOrderRecorfAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtoOrderRecordActivity extends BaseActivity<MeotoOrderPresenterCompl> implements MeOtoOrderControl.IMeOtoOrderView, OnLoadMoreListener {
    private RecyclerView mRecycleView;
    private List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> mDatas;
    private OtoOrderRecorfAdapter adapter;
    /**
     * 1-based page number, raised only by onLoadMore and sent with every request.
     */
    private int page = 1;
    private SmartRefreshLayout refresh_layout;
    private LinearLayout layout_cotent;
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otoorder_record;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MeotoOrderPresenterCompl(this));
        setTitleBar(txtTitle, "耗卡记录", null);
        refresh_layout = findViewById(R.id.refresh_layout);
        layout_cotent = findViewById(R.id.layout_cotent);
        mRecycleView = findViewById(R.id.mRecycleView);
        // Only the load-more gesture at the bottom fetches data; the top pull gesture is switched
        // off.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setOnLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The order id is read once here and reused for every page request.
        id = intent.getExtras().getInt("id");
        mDatas = new ArrayList<>();
        adapter = new OtoOrderRecorfAdapter(this, mDatas, R.layout.item_order_record);
        mRecycleView.setAdapter(adapter);
        // The first request uses page 1, so its reply clears any rows held before appending.
        mPresenter.getOtoOrderRecord(id, page);
    }

    @Override
    public void updateUi(List<OtoOrderResponse.OtoOrderResponseDto> otoOrderResponses) {

    }

    @Override
    public void getOtoOrderRecord(List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> otoOrderRecordResponseDtos) {
        // Only page 1 replaces the list; later pages append, so rows build up in request order.
        if (page == 1) {
            mDatas.clear();
        }
        // A null or empty reply adds nothing and does not notify the adapter.
        if (otoOrderRecordResponseDtos != null && otoOrderRecordResponseDtos.size() > 0) {
            mDatas.addAll(otoOrderRecordResponseDtos);
            adapter.notifyDataSetChanged();
        }
        // The placeholder shows only while no rows are held at all; an empty later page leaves the
        // rows already shown.
        if (mDatas.size() <= 0) {
            // Clearing first stops repeated empty replies from stacking several placeholder views.
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_orderrecord_nodata, "暂无耗卡记录"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {

    }

    @Override
    public void lostCard() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // a full page of 10 means more records may follow
        if (mDatas.size() > 0&& (mDatas.size() % 10 == 0)) {
            // Example: 20 rows held gives 20 % 10 == 0, so page goes from 2 to 3; 25 rows means
            // the last page was short and no request is sent.
            page++;
            mPresenter.getOtoOrderRecord(id, page);
        }
        // The loading indicator is closed at once, whether or not a request went out, not when the
        // reply arrives.
        refreshLayout.finishLoadMore();
    }
}
