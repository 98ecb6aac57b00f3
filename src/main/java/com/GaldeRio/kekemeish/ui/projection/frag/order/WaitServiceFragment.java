/*
 * Lists orders in a RecyclerView with pull-to-refresh and cursor paging, requesting them from
 * OrderMangerPresenterCompl with first argument 4 and second argument 10. requestData and
 * onRefresh clear the cursor lastId, so the next updateOrder replaces mOrderList. onLoadMore sets
 * lastId to the last item's id, so the next response is appended. The adapter gets the same
 * presenter as the fragment. updateOrder switches between the list and a centered no-result view
 * and refreshes the adapter.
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
import com.GaldeRio.kekemeish.ui.adapter.WaitServiceAdpter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class WaitServiceFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging cursor: empty means the next response is a first page; otherwise it holds the id of
     * the last item shown.
     */
    private String lastId = "";
    private WaitServiceAdpter adapter;
    /**
     * Items on screen; the click handler indexes into this by position, so it must match the
     * adapter's contents.
     */
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private LinearLayout linear_content_;
    /**
     * No-result placeholder, inflated once and attached only while the list is empty.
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
        linear_content_ = findViewById(R.id.linear_content_);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated with no parent so that updateOrder can add it to linear_content_ later.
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
    public void onResume() {
        super.onResume();
        // The visibility hint follows the lifecycle: true while resumed, false after pausing.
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
        // initData makes no request of its own; this reload starts from the first page.
        requestData();
    }

    public void requestData() {
        lastId = "";
        getData();
    }

    private void getData() {
        // The 10 matches the divisor in onLoadMore. The cast throws ClassCastException unless the
        // host is SubscribeManagerActivity, whose getTimer value is sent with each request.
        mPresenter.getChildOrderList(4, 10, lastId, ((SubscribeManagerActivity) getActivity()).getTimer(), -1);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mOrderList = new ArrayList<>();
        adapter = new WaitServiceAdpter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        // Besides the list, the adapter is handed mPresenter.
        adapter.setOrderPresenter(mPresenter);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // order_id is put only when non-null, since putInt needs an int and unboxing null
                // would throw; yuyue_id is always put.
                Bundle bundle = new Bundle();
                if (mOrderList.get(position).getOrder_id() != null)
                    bundle.putInt("order_id",mOrderList.get(position).getOrder_id());
                bundle.putInt("yuyue_id",mOrderList.get(position).getId());
                // Detail screen started for a result with request code 200.
                startActivityForResult(OrderDetailActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {
        if (orderManagerResponse != null) {
            // An empty cursor makes this response replace the list instead of adding to it.
            if (lastId.equals("")) mOrderList.clear();
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // Detached first, because addView throws for a view that already has a parent;
                // removing a non-child is a no-op.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            }else {
                linear_content_.removeView(not_result_data);
                // A first page with no data hides the refresh layout and shows the placeholder. An
                // empty later page leaves the loaded items visible.
                if ( mOrderList.size() <= 0){
                    mRefreshLayout.setVisibility(View.GONE);
                    // Centers the placeholder inside linear_content_; the gravity stays set after
                    // the list comes back.
                    linear_content_.setGravity(Gravity.CENTER);
                    linear_content_.addView(not_result_data,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                }else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from the first page instead of showing any dialog.
     */
    @Override
    public void showLoadingDialog() { requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        lastId = "";
        getData();
        // The header closes at once, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads more only when the size is a nonzero multiple of 10. With 30 items, setNoMoreData
        // is reset to false and lastId becomes the id at index 29. With 25 items, the short last
        // page sets setNoMoreData(true) and nothing is requested.
        if (mOrderList.size() > 0 && mOrderList.size() % 10 == 0) {
            mRefreshLayout.setNoMoreData(false);
            lastId = String.valueOf(mOrderList.get(mOrderList.size() - 1).getId());
            getData();
        }else { mRefreshLayout.setNoMoreData(true);}
        // The footer closes whichever branch ran, before any response.
        refreshLayout.finishLoadMore();
    }
}
