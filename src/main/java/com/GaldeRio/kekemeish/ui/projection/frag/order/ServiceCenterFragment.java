/*
 * Shows a pull-to-refresh, load-more list of orders from OrderMangerPresenterCompl, using first
 * argument 7 and pages of 10, and opens OrderDetailActivity for a tapped row. Every request goes
 * through getChildOrderList, and every reply comes back through updateOrder. lastId and isLoadMore
 * are the paging state shared between the refresh callbacks and updateOrder. initView must run
 * before initData, because initData uses the presenter and the RecyclerView that initView sets up.
 */
package com.GaldeRio.kekemeish.ui.projection.frag.order;

import android.os.Bundle;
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
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse.OrderManagerResponseDto;
import com.GaldeRio.kekemeish.decoupled.OrderManagerContacts;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ServiceCenterAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshLayout;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshListener;

import java.util.ArrayList;

public class ServiceCenterFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, MaterialRefreshListener {
    private RecyclerView mRecycleView;
    private MaterialRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter in initData. updateOrder clears or extends it in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<OrderManagerResponseDto> mOrderList;
    private ServiceCenterAdapter adapter;
    private OrderManagerResponse orderManagerResponse;
    /**
     * Guards load-more: it is set false when a load-more starts and back to true by updateOrder,
     * so repeated gestures before a reply send no extra requests.
     */
    private boolean isLoadMore = true;
    /**
     * Paging cursor passed as the last argument of getChildOrderList. 0 means the first page, and
     * updateOrder reads it to decide between replacing and appending.
     */
    private int lastId = 0;
    private LinearLayout linear_content_;
    private View not_result_data;

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new OrderMangerPresenterCompl(mActivity));
        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleView);
        mRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
        linear_content_ = (LinearLayout) findViewById(R.id.linear_content_);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated with a null parent so that updateOrder can later add it to linear_content_ when
        // there is nothing to show.
        not_result_data = LayoutInflater.from(mActivity).inflate(R.layout.no_result_page, null);
        ImageView img_not_page = (ImageView) not_result_data.findViewById(R.id.img_not_page);
        TextView tv_not_txt = (TextView) not_result_data.findViewById(R.id.tv_not_txt);
        img_not_page.setImageResource(R.drawable.icon_nulldata);
        tv_not_txt.setText(getString(R.string.txt_not_result_text_order));
        mRefreshLayout.setLoadMore(isLoadMore);
        mRefreshLayout.setMaterialRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the cursor on every resume reloads the first page, and updateOrder then drops
        // the old rows, so the list is current after returning from the detail screen.
        lastId = 0;
        mPresenter.getChildOrderList( 7, 10, 0);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mOrderList = new ArrayList<OrderManagerResponseDto>();
        adapter = new ServiceCenterAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        adapter.setOrderPresenter(mPresenter);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // order_id is added only for rows whose Integer order id is non-null. yuyue_id is
                // added only when the row's staff id is non-zero, and the screen starts with
                // request code 200.
                if (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", -1) == 2) {
                    if (mOrderList.get(position).getOrder_id() != null) {
                        bundle.putInt("order_id", mOrderList.get(position).getOrder_id());
                    }
                } else if (mOrderList.get(position).getOrder_id() != null) {
                    bundle.putInt("order_id", mOrderList.get(position).getOrder_id());
                }
                if (mOrderList.get(position).getStaff_id() != 0) {
                    bundle.putInt("yuyue_id", mOrderList.get(position).getId());//预约ID
                }
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            isLoadMore = true;
            this.orderManagerResponse = orderManagerResponse;
            // A cursor of 0 marks a first-page reply, so the old rows are dropped. Otherwise the
            // page is appended: for example, 10 shown rows plus 10 new ones give 20.
            if (lastId == 0) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // The empty view is removed first in both branches so it is never added twice,
                // since adding a view that already has a parent throws IllegalStateException.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                if (mOrderList.size() <= 0) {//没有数据
                    mRefreshLayout.setVisibility(View.GONE);
                    linear_content_.setGravity(Gravity.CENTER);
                    linear_content_.addView(not_result_data, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Both indicators are closed because the reply may answer either a refresh or a
            // load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishRefreshLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onfinish() {

    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        lastId = 0;
        materialRefreshLayout.finishRefreshing();
        mPresenter.getChildOrderList( 7, 10, lastId);
    }

    /**
     * 加载更多
     */
    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        if (isLoadMore) {
            isLoadMore = false;
            // Only a non-empty list whose size is a multiple of 10 asks for more. With 20 rows,
            // lastId becomes row 20's id and the next page is requested. With 15 rows the last
            // page came back short, so nothing is sent.
            if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
                lastId = mOrderList.get(mOrderList.size() - 1).getId();
                mPresenter.getChildOrderList( 7, 10, lastId);
            }
        }
        materialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * Reloads the first page, the same way onResume does.
     */
    @Override
    public void showLoadingDialog() {
        lastId = 0;
        mPresenter.getChildOrderList( 7, 10, 0);
    }

}
