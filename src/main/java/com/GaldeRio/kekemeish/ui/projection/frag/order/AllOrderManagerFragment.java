/*
 * Shows a paged list of all orders inside OrderManagerActivity, with pull-to-refresh and
 * load-more. Requests go through the presenter's getAllOrderList with a numeric page plus the host
 * activity's timer and order status. updateOrder fills mOrderList and switches between the list
 * and an empty-state view. The first load comes from onLazyLoad, refresh goes back to page 1 and
 * load-more moves to the next page. Tapping a row opens OrderDetailActivity with request code 200,
 * passing an order id or a yuyue id depending on the stored staff_iscreator value.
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
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.decoupled.OrderManagerContacts;
import com.GaldeRio.kekemeish.presenter.OrderMangerPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AllOrderAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 显示所有订单列表
 */
public class AllOrderManagerFragment extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    //所有订单列表内容

    private RecyclerView mRecycleView;
    private AllOrderAdapter adapter;

    //订单列表
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number. A page-1 response replaces the list, and responses for later pages are
     * appended.
     */
    private int page = 1;
    private LinearLayout linear_content_;

    /**
     * Empty-state view, inflated once without a parent and attached to linear_content_ only while
     * no orders are loaded.
     */
    private View not_result_data;


    @Override
    public int getLayoutId() {
        return R.layout.refresh_list_view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before getData runs, because getData calls mPresenter directly.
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


        //设置linearlayout中的view居中
        linear_content_.setGravity(Gravity.CENTER);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // This fragment fetches from onLazyLoad and does not override onResume, so a fetch starts
        // only when BaseFragment invokes that hook.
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
        // The casts require an OrderManagerActivity host and throw ClassCastException otherwise.
        // AllWaitSubscribeFragment makes the same call with 2 instead of 100 as the last argument.
        mPresenter.getAllOrderList(10, page, ((OrderManagerActivity) getActivity()).getTimer(), ((OrderManagerActivity) getActivity()).getOrderStatus(), 100);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        mOrderList = new ArrayList<>();
        // The adapter shares this list, and updateOrder changes it in place and then notifies.
        // This relies on mRecycleView being set in initView.
        adapter = new AllOrderAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // staff_iscreator is read with a default of -1, so a missing value takes the else
                // branch. For 1 or 2, the row id goes in as order_id. Otherwise it goes in as
                // yuyue_id, but only when the row's staff_id is non-zero, so the activity can
                // start with an empty bundle.
                if (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", -1) == 2) {
                    if (mOrderList.get(position).getId() != null) { // 根据order_id进行跳转
                        bundle.putInt("order_id", mOrderList.get(position).getId());
                    }
                } else {
                    if (mOrderList.get(position).getStaff_id() != 0) { // 根据员工yuyue_id进行跳转
                        bundle.putInt("yuyue_id", mOrderList.get(position).getId());
                    }
                }
                startActivityForResult(OrderDetailActivity.class, bundle, 200);

            }
        });

    }

    /**
     * 更新列表
     */
    @Override
    public void updateOrder(OrderManagerResponse orderManagerResponse) {

        if (orderManagerResponse != null) {
            // A page-1 response replaces the list. A null response is skipped and leaves both the
            // list and the views as they were.
            if (page == 1) {
                mOrderList.clear();

            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                // The empty view is removed first so it is never added twice. It comes back only
                // when no rows remain, for example page 1 with no data.
                linear_content_.removeView(not_result_data);
                if (mOrderList.size() <= 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    linear_content_.addView(not_result_data);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            adapter.notifyDataSetChanged();
        }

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
        // finishRefresh is called right after getData, not from updateOrder, so closing the header
        // does not wait for the response.
        refreshLayout.finishRefresh();
    }

    /**
     * 加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more runs only when the row count is a positive multiple of 10. With 10 rows it
        // moves to page 2 and with 20 rows to page 3, while 13 rows send no request. The footer's
        // no-more-data state is never set here.
        if (mOrderList.size() > 0 && (mOrderList.size() % 10) == 0) {
            ++page;
            getData();
        }
        refreshLayout.finishLoadMore();
    }


}
