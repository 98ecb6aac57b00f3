/*
 * Shows a paged order list inside OrderManagerActivity, fetched through getAllOrderList with 2 as
 * the last argument, with pull-to-refresh and load-more. updateOrder fills mOrderList and swaps
 * the refresh layout for an empty-state view when nothing is loaded. The adapter also receives the
 * presenter, so row actions can call it directly. Calling showLoadingDialog reloads the list from
 * page 1, and tapping a row opens OrderDetailActivity with the row id as order_id and request code
 * 200.
 */
package com.GaldeRio.kekemeish.ui.projection.frag.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.decoupled.OrderManagerContacts;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.WaitSubscribeAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 显示所有预约列表的
 */
public class AllWaitSubscribeFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {

    //所有预约订单列表
    private RecyclerView mRecycleView;
    private WaitSubscribeAdapter adapter;
    //订单列表
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number. Page 1 replaces the list, and later pages append to it.
     */
    private int page = 1;
    private LinearLayout linear_content_;

    /**
     * Inflated once without a parent and attached only while the list is empty.
     */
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

        /*******
         * 初始化空页面显示内容
         ***********/
        not_result_data = LayoutInflater.from(mActivity).inflate(R.layout.no_result_page, null);
        ImageView img_not_page = not_result_data.findViewById(R.id.img_not_page);
        TextView tv_not_txt = not_result_data.findViewById(R.id.tv_not_txt);
        img_not_page.setImageResource(R.drawable.icon_nulldata);
        tv_not_txt.setText(getString(R.string.txt_not_result_text_order));


        // Here the gravity of linear_content_ is set in updateOrder, only when the empty view is
        // shown, rather than in initView.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mOrderList = new ArrayList<>();
        adapter = new WaitSubscribeAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        // This hands the adapter the presenter created in initView. If initData ran first, the
        // adapter would get a null presenter.
        adapter.setOrderPresenter(mPresenter);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The row id is always sent under order_id here, with no role check and no
                // yuyue_id key.
                bundle.putInt("order_id", mOrderList.get(position).getId());
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first fetch waits for BaseFragment to call onLazyLoad and starts from page 1.
        requestData();
    }

    /**
     * 请求数据入口
     */
    public void requestData() {
        //请求网络开始，页面为1
        page = 1;
        getData();
    }

    private void getData() {
        // The casts require an OrderManagerActivity host and throw ClassCastException for any
        // other activity.
        mPresenter.getAllOrderList(10, page, ((OrderManagerActivity) getActivity()).getTimer(), ((OrderManagerActivity) getActivity()).getOrderStatus(), 2);
    }

    /**
     * 更新列表
     */
    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // A page-1 response replaces the list, and a null response leaves the list and views
            // untouched.
            if (page == 1) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                if (mOrderList.size() <= 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    // The empty view is centred and added with MATCH_PARENT width and height, so
                    // it fills linear_content_ while the refresh layout is GONE.
                    linear_content_.setGravity(Gravity.CENTER);
                    linear_content_.addView(not_result_data, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * requestData sets page back to 1, so each call drops any appended pages, and the list shows
     * only the first page once updateOrder runs.
     */
    @Override
    public void showLoadingDialog() {
        // This override does not show a dialog. It reloads the list from page 1.
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
        // finishRefresh is called as soon as the request is issued, independent of when
        // updateOrder delivers data.
        refreshLayout.finishRefresh();
    }

    /**
     * 加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested only for a positive multiple of 10 rows. With 10 rows it
        // fetches page 2, and with 7 rows no request is sent and the footer just closes.
        if (mOrderList.size() > 0 && (mOrderList.size() % 10) == 0) {
            ++page;
            getData();
        }
        refreshLayout.finishLoadMore();
    }
}
