/*
 * Shows one tab of the mall order list, with pull-to-refresh and paged load-more, and asks the
 * presenter for orders filtered by a status derived from the "tag" argument. initView sets up the
 * refresh layout and builds an empty-state view, and initData reads the tag, requests cancel
 * reasons and binds the adapter to orderList. orderList is one list shared by the adapter and
 * every callback, so each change is followed by an adapter notify call. The field page carries the
 * paging state: refreshes and reload callbacks reset it to 1, load-more increments it, and
 * updateUI(MbcOrderResponse) clears the list only when it is 1. When the list becomes empty, the
 * refresh layout is hidden and the empty-state view is added to linear_content_.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.mbc.CancelReasonResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderDetailResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.VendorReponse;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.MbcOrderDetailPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
 * Describe:美博城订单界面
 */
public class MbcOrderFragment extends BaseFragment<MbcOrderDetailPresenterCompl> implements IMbcOrderContacts.IMbcOrderDetailView, OnRefreshLoadMoreListener {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<VendorReponse> orderList;
    private MbcOrderAdapter adapter;
    /**
     * Tab index taken from the "tag" argument; getTabToStatus turns it into the status sent with
     * every order request.
     */
    private int tag;
    private List<Category> cancelReasonList;
    /**
     * Page number of the latest request, counted from 1; the response handler uses it to choose
     * between replacing and appending.
     */
    private int page;


    private LinearLayout linear_content_;
    /**
     * Empty-state view that is moved in and out of linear_content_; every add is preceded by a
     * remove, so it never gets a second parent.
     */
    private View not_result_data;
    public static MbcOrderFragment newInstance(){
        return new MbcOrderFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.smart_list;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new MbcOrderDetailPresenterCompl(mActivity));

        smartRefreshLayout =  findViewById(R.id.smartRefreshLayout);
        mRecycleView =  findViewById(R.id.mRecycleView);
        linear_content_ = findViewById(R.id.linear_content_);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        smartRefreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        smartRefreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容

        not_result_data =  getNotResultPage("空空如也~");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        if(bundle != null){
            // Without arguments tag stays 0, which getTabToStatus maps to a null status.
            tag = bundle.getInt("tag");
        }
        mPresenter.getCancelReason();
        orderList = new ArrayList<>();
        // The adapter is given this same list object, so later clear, addAll and remove calls on
        // orderList change what it shows.
        adapter = new MbcOrderAdapter(mActivity, orderList, R.layout.item_mbc_2_order,mPresenter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle1 = new Bundle();
                // The position indexes orderList directly; the detail screen is started with
                // request code 200.
                bundle1.putString("order_id", String.valueOf(orderList.get(position).getId()));
                bundle1.putInt("status",orderList.get(position).getStatus());
                startActivityForResult(MbcOrderDetailActivity.class,bundle1,200);
            }
        });

        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Loads only while the fragment is visible to the user.
        if(mIsVisible){
            getdata();
        }
    }

    public void getdata(){
        // autoRefresh triggers onRefresh through the listener set in initView, which sends the
        // page-1 request; the else branch makes the same request directly when the layout has not
        // been created yet.
        if(smartRefreshLayout!=null){
            smartRefreshLayout.autoRefresh();
        } else {
            page = 1;
            mPresenter.getOrderList(getTabToStatus(tag), page);
        }
    }

    /**
     * 下拉刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        mPresenter.getOrderList(getTabToStatus(tag), page);
    }

    /**
     * 上拉加载更多
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Pages are taken to hold 10 items, so only a non-empty multiple of 10 can have more: 20
        // loaded items request page 3, while 17 items mark the list as having no more data.
        if(orderList.size()>0 && orderList.size()%10==0){
            smartRefreshLayout.setNoMoreData(false);
            page += 1;
            mPresenter.getOrderList(getTabToStatus(tag), page);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 再次下单
     */
    @Override
    public void againBuy() {
        startActivity(ShopCarActivity.class);
    }

    /**
     * 刷新订单状态UI
     * @param position
     */
    @Override
    public void updateUI(int position) {
        // A position of -1 reloads from page 1; any other value removes that row locally.
        if(position == -1){
            page = 1;
            mPresenter.getOrderList(getTabToStatus(tag), page);
        } else {
          notifyAdapterItem(position);
        }
    }

    /**
     * 取消订单更新UI
     * @param position
     */
    @Override
    public void updateCancelOrder(int position) {
        // On tab 1 the row is removed in place; every other tab reloads page 1 from the server.
        if(tag == 1){
            notifyAdapterItem(position);
        } else {
            page = 1;
            mPresenter.getOrderList(getTabToStatus(tag), page);
        }
    }

    /**
     *  删除并刷新 Adapter
     * @param position
     */
    private void notifyAdapterItem(int position) {
        orderList.remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one, so that rows which moved up show their new
        // positions.
        adapter.notifyItemRangeChanged(position, orderList.size());
        linear_content_.removeView(not_result_data);
        // An empty list swaps the refresh layout for the empty-state view.
        if(orderList.size()<=0){
            smartRefreshLayout.setVisibility(View.GONE);
            linear_content_.addView(not_result_data);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 美博城订单详细页面
     * @param response
     */
    @Override
    public void updateUI(MbcOrderDetailResponse response) {

    }

    @Override
    public void updateUI(MbcOrderResponse mbcOrderResponse) {
        smartRefreshLayout.finishRefresh();
        // Ends the load-more animation after a 500 ms delay, while the refresh animation ends at
        // once.
        smartRefreshLayout.finishLoadMore(500);
        // Page 1 replaces the list and later pages append to it.
        if(page==1){
            orderList.clear();
        }
        if(mbcOrderResponse.getData()!=null){
            if(mbcOrderResponse.getData().getData()!=null && mbcOrderResponse.getData().getData().size()>0){
                linear_content_.removeView(not_result_data);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                orderList.addAll(mbcOrderResponse.getData().getData());
                adapter.notifyDataSetChanged();
            } else {
                // An empty page keeps the rows already loaded and shows the empty state only when
                // nothing is loaded at all.
                linear_content_.removeView(not_result_data);
                if(orderList.size()<=0){
                    smartRefreshLayout.setVisibility(View.GONE);
                    linear_content_.addView(not_result_data);
                }
            }
        }
    }

    /**
     * 获取取消原因
     * @param cancelReasonResponse
     */
    @Override
    public void getCancelReason(CancelReasonResponse cancelReasonResponse) {

        // A null or empty reply leaves the earlier reasons in place on the adapter.
        if(cancelReasonResponse.getData()!=null && cancelReasonResponse.getData().size()>0){
            cancelReasonList = cancelReasonResponse.getData();
            adapter.setCancelReason(cancelReasonList);
        }

    }


    /**
     * Maps the tab index to the server status string, for example tab 2 to "3"; tab 0 and any
     * index outside 1 to 4 return null.
     */
    private String getTabToStatus(int position){
        String status = null;
        switch (position){
            case 0:
                //全部
                break;
            case 1:
                //待付款
                status = "1";
                break;
            case 2:
                //待收货
                status = "3";
                break;
            case 3:
                //已完成
                status = "4";
                break;
            case 4:
                //取消订单
                status = "0";
                break;
        }

        return status;
    }

}
