/*
 * Shows one customer's vouchers in a list that grows 10 at a time as the user pulls up at the
 * bottom. initStaticView builds the views and presenter, and initStaticData reads the customer id
 * and asks for the first page. The presenter answers through updateUI, which appends to the list
 * the adapter shows. onLoadMore asks for the next page using the id of the last voucher loaded as
 * the cursor. The title bar action opens the voucher history screen for the same customer.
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
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CustomVouchersAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class CustomVouchersActivity extends BaseActivity<VouchersPresenterCompl> implements IVouchersContacts.IVouchersView, OnLoadMoreListener {
    private CustomVouchersAdapter adapter;
    private RecyclerView mRecycleView;
    /**
     * Customer id from the launch extras; it stays 0 when there are no extras, and it is sent with
     * every page request and to the history screen.
     */
    private int custom_id;
    private ArrayList<VouchersResponse.VochersResponseDto> mVouchersList;
    private LinearLayout ll_nulldata_layout;
    private SmartRefreshLayout refresh_layout;
    /**
     * Paging cursor for the presenter: 0 for the first page, then the id of the last voucher
     * loaded.
     */
    private int lastId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The title action passes the same customer id under "custom_id" to the history screen.
        setTitleBar(txtTitle, R.string.txt_title_vouchers, new TitleBar.TextAction("历史代金券") {
            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("custom_id", custom_id);
                startActivity(CoustomHistroyVoucherActivity.class, bundle);
            }
        });
        createPresenter(new VouchersPresenterCompl(this));
        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        // Only load-more is enabled and pull-to-refresh is off, so the list only grows and is
        // never reloaded from the start.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            custom_id = intent.getExtras().getInt("custom_id");
        }
        mVouchersList = new ArrayList<>();
        // First request asks for 10 vouchers with a cursor of 0.
        mPresenter.getVouchersList(custom_id, 10, lastId);
        adapter = new CustomVouchersAdapter(this, mVouchersList, R.layout.adapter_customvouchers_item);
        mRecycleView.setAdapter(adapter);
    }


    @Override
    public void updateUI(VouchersResponse vouchersResponse) {
        // The footer is stopped first, so it stops spinning whether or not the page has data.
        refresh_layout.finishLoadMore();
        if (vouchersResponse.getData() != null && vouchersResponse.getData().size() > 0) {
            ll_nulldata_layout.setVisibility(View.GONE);
            mVouchersList.addAll(vouchersResponse.getData());
            adapter.notifyDataSetChanged();
        } else if (mVouchersList.size() <= 0) {
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A full page count suggests more may exist. With 20 vouchers it asks for 10 more after
        // the 20th voucher's id. With 15 or 0 it just stops the footer.
        if (mVouchersList.size() > 0 && mVouchersList.size() % 10 == 0) {
            lastId = mVouchersList.get(mVouchersList.size() - 1).getId();
            mPresenter.getVouchersList(custom_id, 10, lastId);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
