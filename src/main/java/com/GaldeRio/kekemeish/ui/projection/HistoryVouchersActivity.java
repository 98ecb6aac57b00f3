/*
 * Shows the history voucher list in pages of 20. Each page is requested from the presenter with
 * the id of the last item already received, starting from 0. Every page that reaches updateUI is
 * appended to the adapter and also kept in mVouchersList as the latest page. Loading more uses
 * that page's size to decide whether another page may exist. Pull-to-refresh only ends the spinner
 * and reloads nothing.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.HistroyVouchersAdapter;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshLayout;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史代金券
 */

public class HistoryVouchersActivity extends BaseActivity<VouchersPresenterCompl> implements IVouchersContacts.IVouchersView, MaterialRefreshListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_history_vouchers, null);
        createPresenter(new VouchersPresenterCompl(this));
        refresh_layout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setMaterialRefreshListener(this);
        ll_nulldata_layout = (LinearLayout) findViewById(R.id.ll_nulldata_layout);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mVouchersList = new ArrayList<>(); //初始化代金券列表
        // First page: size 20 with lastId 0.
        mPresenter.getHistroyVouchersList(20, lastId);
        adapter = new HistroyVouchersAdapter(this, mVouchersList, R.layout.adapter_histroy_vouchers_item);
        mRecycleView.setAdapter(adapter);
    }


    /**
     * 更新页面
     */
    @Override
    public void updateUI(VouchersResponse vouchersResponse) {
        // Ends the load-more spinner for both the first load and later pages.
        refresh_layout.finishRefreshLoadMore();
        if (vouchersResponse.getData() != null
                && vouchersResponse.getData().size() > 0) {
            ll_nulldata_layout.setVisibility(View.GONE);
            // This replaces the list with the latest page rather than extending it, and
            // onRefreshLoadMore relies on that size.
            mVouchersList = vouchersResponse.getData(); //缓存列表数据
            adapter.addAllItem(vouchersResponse.getData());
        } else if (adapter.getItemCount() == 0)
            ll_nulldata_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        materialRefreshLayout.finishRefresh();
    }

    /**
     * Id of the last voucher already received; 0 requests the first page.
     */
    private int lastId = 0;

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // A full page means more data may exist. For example, a last page of 20 requests the next
        // page after its 20th item's id, while a page of 7 items, or an empty list, just stops the
        // spinner.
        if (mVouchersList.size() > 0 && mVouchersList.size() % 20 == 0) {
            lastId = mVouchersList.get(mVouchersList.size() - 1).getId();
            mPresenter.getHistroyVouchersList(20, lastId);
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }

    private HistroyVouchersAdapter adapter;
    private RecyclerView mRecycleView;
    private List<VouchersResponse.VochersResponseDto> mVouchersList;
    private LinearLayout ll_nulldata_layout;
    private MaterialRefreshLayout refresh_layout;
}
