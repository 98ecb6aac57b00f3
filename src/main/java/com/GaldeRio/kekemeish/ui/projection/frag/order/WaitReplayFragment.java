/*
 * Shows one tab of orders in a RecyclerView with pull-to-refresh and load-more, asking
 * OrderMangerPresenterCompl for orders with first argument 9 and second argument 10. Paging runs
 * on the cursor lastId. An empty lastId means a first-page load: requestData and onRefresh reset
 * it, and updateOrder then replaces mOrderList instead of appending to it. onLoadMore sets lastId
 * to the id of the last loaded item. updateOrder is the IOrderView callback for results; it fills
 * the list, switches between the list and a no-result view, and notifies the adapter.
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
import com.GaldeRio.kekemeish.ui.adapter.WaitReplayAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class WaitReplayFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging cursor: empty for a first-page load, otherwise the id of the last item already shown.
     */
    private String lastId = "";
    private WaitReplayAdapter adapter;
    /**
     * Items on screen; the click handler reads them by position, so this list must match what the
     * adapter displays.
     */
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private LinearLayout linear_content_;
    /**
     * Placeholder inflated once and moved in and out of linear_content_ when there are no orders.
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
        mRefreshLayout =  findViewById(R.id.refresh_layout);
        linear_content_ =  findViewById(R.id.linear_content_);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated without a parent so updateOrder can attach it later; its image and text are set
        // only once, here.
        not_result_data = LayoutInflater.from(mActivity).inflate(R.layout.no_result_page,null);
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
        mOrderList = new ArrayList<>();
        adapter = new WaitReplayAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);

        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // order_id is skipped when null, because putInt takes an int and unboxing null
                // would throw; yuyue_id and comment_id are always put.
                Bundle bundle = new Bundle();
                if (mOrderList.get(position).getOrder_id() != null)
                    bundle.putInt("order_id",mOrderList.get(position).getOrder_id());
                bundle.putInt("yuyue_id",mOrderList.get(position).getId());
                bundle.putInt("comment_id",mOrderList.get(position).getComment_id());
                // Opens the detail screen for a result, with request code 200.
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the visibility hint in step with the lifecycle: true while resumed, false once
        // paused.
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
        // A lazy load always starts again from the first page.
        requestData();
    }

    public void requestData() {
        lastId = "";
        getData();
    }

    private void getData() {
        // The 10 matches the divisor in onLoadMore. The host must be SubscribeManagerActivity, or
        // the cast throws ClassCastException; its getTimer value goes with every request.
        mPresenter.getChildOrderList(9, 10, lastId, ((SubscribeManagerActivity) getActivity()).getTimer(), -1);
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // A first-page response replaces the list, and any later page appends to it.
            if (lastId.equals("")) mOrderList.clear();
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // Removed before any re-add, because addView throws if the view already has a
                // parent; removing a view that isn't a child does nothing.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            }else {
                linear_content_.removeView(not_result_data);
                // An empty first page shows the placeholder in place of the refresh layout. An
                // empty later page keeps the existing items visible.
                if ( mOrderList.size() <= 0){
                    mRefreshLayout.setVisibility(View.GONE);
                    linear_content_.addView(not_result_data,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                }else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite its name, this reloads the first page and shows no dialog.
     */
    @Override
    public void showLoadingDialog() { requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        lastId = "";
        getData();
        // Closes the header at once, without waiting for the response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for more only when the size is a nonzero multiple of 10. With 20 items, lastId
        // becomes the id at index 19 and a request goes out. With 15 items the last page was
        // short, so no request is made.
        if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
            lastId = String.valueOf(mOrderList.get(mOrderList.size() - 1).getId());
            getData();
        }
        // The footer is closed in both cases, before any response arrives.
        refreshLayout.finishLoadMore();
    }
}
