/*
 * Shows one paged list of orders in a pull-to-refresh RecyclerView, with a placeholder view when
 * there are none. initView builds the views and the presenter, and initData wires the adapter to
 * the shared mOrderList and makes the first request. Requests go through getData to the presenter,
 * which answers through updateOrder. The page field is the shared cursor: refresh and requestData
 * reset it to 1, load-more advances it, and updateOrder reads it to decide whether to replace or
 * append. Data is fetched again on every onResume, and tapping a row opens OrderDetailActivity
 * with request code 200.
 */
package com.GaldeRio.kekemeish.ui.projection.frag.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.GaldeRio.kekemeish.ui.adapter.AlreadyCannelAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class AlreadyCannelFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private AlreadyCannelAdapter adapter;
    /**
     * 1-based page number sent with each request; updateOrder also reads it, treating page 1 as a
     * replacement and any later page as an append.
     */
    private int page = 1;
    private LinearLayout linear_content_;
    /**
     * Placeholder shown inside linear_content_ in place of the refresh layout when the list is
     * empty; it is created once and then added or removed as responses arrive.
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
        // Inflated without a parent so that updateOrder can attach it later, which is why its size
        // is given there explicitly as MATCH_PARENT in both directions.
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
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        requestData();
        // The adapter keeps this same list object, so updateOrder has to change it in place with
        // clear and addAll; assigning a new list would leave the adapter showing the old one.
        mOrderList = new ArrayList<>();
        adapter = new AlreadyCannelAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mOrderList directly, so this relies on the adapter showing rows
                // in list order.
                bundle.putInt("order_id", mOrderList.get(position).getId());
                bundle.putInt("comment_id", mOrderList.get(position).getComment_id());

                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, for example after returning from
        // OrderDetailActivity. Any later pages already shown are dropped when that response clears
        // the list.
        requestData();
    }

    public void requestData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Asks for 10 orders of the current page; this 10 must match the check in onLoadMore. The
        // host must be OrderManagerActivity, or the cast for its timer throws ClassCastException.
        mPresenter.getAllOrderList(10, page, ((OrderManagerActivity) getActivity()).getTimer(), -1, 0);
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // Only a first-page response replaces the rows; later pages are appended.
            if (page == 1) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // Removing first keeps the placeholder from being added twice, which would throw
                // because a view can have only one parent. removeView does nothing when the
                // placeholder is not attached.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                // An empty later page leaves existing rows visible; the placeholder appears only
                // when nothing is left, e.g. page 1 returning no data after the clear above.
                if (mOrderList.size() <= 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    linear_content_.addView(not_result_data, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each call of this view callback starts a fresh load from page 1.
        requestData();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();

        // The header closes as soon as the request is sent, not when updateOrder runs.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for another page only while the list holds a nonzero multiple of 10 rows. After 10
        // rows the page goes from 1 to 2; with 15 rows the last batch came back short, so nothing
        // more is requested.
        if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
            page += 1;
            getData();
        }

        refreshLayout.finishLoadMore();

    }
}
