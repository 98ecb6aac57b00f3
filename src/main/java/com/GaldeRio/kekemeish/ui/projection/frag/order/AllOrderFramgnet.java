/*
 * Shows a paged list of child orders inside SubscribeManagerActivity, with pull-to-refresh and
 * load-more from SmartRefreshLayout. Each fetch goes through the presenter's getChildOrderList
 * with the host activity's timer and order status. The result comes back through updateOrder,
 * which fills mOrderList and switches between the list and an empty-state view. Paging uses a
 * cursor: lastId is empty for the first page and otherwise holds the id of the last loaded row.
 * The list reloads from the start on every onResume, and tapping a row opens OrderDetailActivity
 * with request code 200.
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
import com.GaldeRio.kekemeish.ui.adapter.SubscribeAllOrderAdapter;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 所有订单管理页面
 */
public class AllOrderFramgnet extends BaseFragment<OrderMangerPresenterCompl> implements OrderManagerContacts.IOrderView, OnRefreshLoadMoreListener {
    //所有订单列表内容

    private RecyclerView mRecycleView;
    private SubscribeAllOrderAdapter adapter;

    //订单列表
    private ArrayList<OrderManagerResponse.OrderManagerResponseDto> mOrderList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging cursor. When it is empty, the next response replaces the list. Any other value is the
     * id of the last row, and the response is appended.
     */
    private String lastId = "";
    private LinearLayout linear_content_;

    /**
     * Empty-state view, inflated once with no parent and attached to linear_content_ only while
     * there are no orders to show.
     */
    private View not_result_data;


    @Override
    public int getLayoutId() {
        return R.layout.refresh_list_view;

    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created here, and getData dereferences mPresenter, so no request may
        // start before initView has run.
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

        // The header does not show the last refresh time, and this fragment serves as both the
        // refresh and the load-more listener.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from OrderDetailActivity or any other screen resets
        // the cursor and reloads the first page.
        requestData();
    }

    /**
     * 请求数据入口
     */
    public void requestData() {
        //请求网络开始，从第一页开始
        lastId = "";
        getData();
    }

    private void getData() {
        // Both casts require the host to be a SubscribeManagerActivity; any other host throws
        // ClassCastException. The literal arguments go to the presenter unchanged.
        mPresenter.getChildOrderList(100, 10, lastId, ((SubscribeManagerActivity) getActivity()).getTimer(), ((SubscribeManagerActivity) getActivity()).getOrderStatus());
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // The adapter is built over this same list, and updateOrder changes it in place before
        // calling notifyDataSetChanged, so the reference is kept for the fragment's life. This
        // needs mRecycleView, which initView sets.
        mOrderList = new ArrayList<>();
        adapter = new SubscribeAllOrderAdapter(mActivity, mOrderList, R.layout.adapter_order_manager_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // order_id is optional per row. Because putInt takes an int, a null value is
                // skipped rather than unboxed, and the key is then absent from the bundle.
                if (mOrderList.get(position).getOrder_id() != null) {
                    bundle.putInt("order_id", mOrderList.get(position).getOrder_id());
                }
                bundle.putInt("yuyue_id", mOrderList.get(position).getId()); // 始终传入预约id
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
            // An empty cursor marks a first-page response, so the old rows are dropped before the
            // new ones are added. A null response is ignored entirely.
            if (lastId.equals("")) {
                mOrderList.clear();
            }
            if (orderManagerResponse.getData() != null && orderManagerResponse.getData().size() > 0) {
                // removeView before any addView keeps the empty view from being attached twice,
                // which Android rejects for a view that already has a parent.
                linear_content_.removeView(not_result_data);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mOrderList.addAll(orderManagerResponse.getData());
            } else {
                linear_content_.removeView(not_result_data);
                // For an empty response, the empty view appears only when nothing is loaded, such
                // as a first page with no data. A later empty page leaves the loaded rows visible.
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
        lastId = "";
        getData();
        // setNoMoreData(false) turns load-more back on after an earlier page reported no more
        // data. finishRefresh runs right after the request is issued, not from updateOrder.
        mRefreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    /**
     * 加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // More pages are assumed only when the list holds a positive multiple of 10 rows. With 20
        // rows the cursor becomes the id of row 20, so id 57 gives lastId "57". With 15 rows the
        // footer is set to no-more-data and nothing is requested.
        if (mOrderList.size() > 0 && (mOrderList.size() % 10) == 0) {
            int id = mOrderList.get(mOrderList.size() - 1).getId();
            lastId = String.valueOf(id);
            getData();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishLoadMore();
    }


}
