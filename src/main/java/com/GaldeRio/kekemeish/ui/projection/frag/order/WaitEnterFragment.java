/*
 * Shows a list of child orders paged by a cursor instead of a page number: an empty lastId means
 * start over, and load-more sets it to the id of the last row held. Requests go through getData to
 * getChildOrderList, with the timer and order status read from the host SubscribeManagerActivity.
 * The presenter answers in updateOrder, which clears the list when lastId is empty and appends
 * otherwise. The first load comes from onLazyLoad, and resume and pause switch the user-visible
 * hint on and off. Rows open OrderDetailActivity with order_id and, when present, yuyue_id.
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
import com.GaldeRio.kekemeish.ui.adapter.WaitEnterAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class WaitEnterFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private WaitEnterAdapter adapter;
    /**
     * Cursor for the next request; the empty string marks a first-page request, which updateOrder
     * treats as a replacement rather than an append.
     */
    private String lastId = "";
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

        // Inflated with no parent so that updateOrder can attach and detach it freely, giving it
        // MATCH_PARENT size when it is added.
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
        // The adapter keeps this list object, so it is only ever cleared and appended to, never
        // reassigned.
        mOrderList = new ArrayList<>();
        adapter = new WaitEnterAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        adapter.setOrderPresenter(mPresenter);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // order_id comes from getOrder_id here, while getId is the row's own id. That id
                // is put under yuyue_id only when non-null, because unboxing a null Integer for
                // putInt would throw NullPointerException.
                bundle.putInt("order_id", mOrderList.get(position).getOrder_id());
                if (mOrderList.get(position).getId() != null) {
                    bundle.putInt("yuyue_id", mOrderList.get(position).getId());

                }
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the hint to true on every resume and to false on every pause, so it follows the
        // fragment's resumed state.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        requestData();
    }

    public void requestData() {
        // Clearing the cursor both restarts paging and makes updateOrder replace the rows.
        lastId = "";
        getData();
    }

    private void getData() {
        // Sends 3, a batch size of 10 and the cursor. The timer and order status come from the
        // host, which must be a SubscribeManagerActivity for the casts to succeed.
        mPresenter.getChildOrderList(3, 10, lastId, ((SubscribeManagerActivity) getActivity()).getTimer(),
                ((SubscribeManagerActivity) getActivity()).getOrderStatus());
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // An empty cursor marks a first-page response, which replaces the rows; any other
            // cursor appends.
            if (lastId.equals("")) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // Detaching the placeholder first prevents a second add, which would throw because
                // the view already has a parent.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                // A short later batch keeps the rows already shown; the placeholder appears only
                // when the list ends up empty.
                if (mOrderList.size() <= 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    linear_content_.setGravity(Gravity.CENTER);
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
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        lastId = "";
        getData();
        // The header closes as soon as the request is sent, before updateOrder receives data.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
            // The cursor becomes the last row's id as text: a 10-row list ending with id 57 sends
            // "57". The size check stops paging once a batch came back with fewer than 10 rows.
            lastId = String.valueOf(mOrderList.get(mOrderList.size() - 1).getId());
            getData();
        }
        refreshLayout.finishLoadMore();
    }


}
