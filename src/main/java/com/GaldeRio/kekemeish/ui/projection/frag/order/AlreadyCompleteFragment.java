/*
 * Shows another paged order list with the same refresh, load-more and empty-placeholder behaviour,
 * through ServiceCenterAdapter, which is also handed the presenter. Loading is lazy: the first
 * request comes from onLazyLoad, not from initData. The page field is shared by getData,
 * onLoadMore and updateOrder. updateOrder clears the list only for page 1 and otherwise appends.
 * Rows open OrderDetailActivity with the order id and request code 200.
 */
package com.GaldeRio.kekemeish.ui.projection.frag.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.decoupled.OrderManagerContacts;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ServiceCenterAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class AlreadyCompleteFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private ServiceCenterAdapter adapter;
    /**
     * Current 1-based page; page 1 tells updateOrder to replace the list instead of appending to
     * it.
     */
    private int page = 1;
    private LinearLayout linear_content_;
    private View not_result_data;

    @Override
    public int getLayoutId() {
        return R.layout.refresh_list_view;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new OrderMangerPresenterCompl(mActivity));
        mRecycleView = findViewById(R.id.mRecycleView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        linear_content_ = findViewById(R.id.linear_content_);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        not_result_data = LayoutInflater.from(mActivity).inflate(R.layout.no_result_page, null);
        ImageView img_not_page = not_result_data.findViewById(R.id.img_not_page);
        TextView tv_not_txt = not_result_data.findViewById(R.id.tv_not_txt);
        img_not_page.setImageResource(R.drawable.icon_nulldata);
        tv_not_txt.setText(getString(R.string.txt_not_result_text_order));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first fetch for this list starts here, reset to page 1.
        requestData();
    }

    public void requestData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Passes 11 as the last argument, where the other order lists in this package pass their
        // own values. The page size of 10 matches onLoadMore's check, and the host must be
        // OrderManagerActivity for the cast to succeed.
        mPresenter.getAllOrderList(10, page, ((OrderManagerActivity) getActivity()).getTimer(), -1, 11);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // The adapter holds this same list, so later updates must change it in place rather than
        // replace it.
        mOrderList = new ArrayList<>();
        adapter = new ServiceCenterAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        // The adapter shares the same presenter instance, which must already exist from the
        // createPresenter call in initView.
        adapter.setOrderPresenter(mPresenter);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mOrderList.get(position).getId());
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // A page-1 response replaces the old rows; any other page is appended.
            if (page == 1) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // Detaching the placeholder first prevents it from being added a second time,
                // which would throw because it already has a parent.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                if (mOrderList.size() <= 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    // Centers the placeholder; the gravity stays set even after data later
                    // returns.
                    linear_content_.setGravity(Gravity.CENTER);
                    linear_content_.addView(not_result_data, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Closes the header once data has arrived, in addition to the immediate close in
            // onRefresh.
            mRefreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Unlike requestData, this keeps the current page and requests it again. updateOrder
        // therefore appends the result unless page is 1.
        getData();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
        // Closes the header right after sending; updateOrder closes it again when the response
        // comes.
        refreshLayout.finishRefresh();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging continues only while the row count is a nonzero multiple of 10: 20 rows moves
        // page 2 to 3, while 13 rows means the last batch was short and stops paging.
        if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
            page += 1;
            getData();
        }
        refreshLayout.finishLoadMore();
    }

}
