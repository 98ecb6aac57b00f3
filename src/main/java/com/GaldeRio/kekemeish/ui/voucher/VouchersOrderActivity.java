/*
 * Shows a paged list of orders tied to the coupon ids passed in the "ordids" extra, ten rows at a
 * time judging by the load-more check. initStaticData asks the presenter for page 1. The presenter
 * answers through upDataUi(OrderManagerResponse), which appends the rows to mDatas, the same list
 * the adapter draws from. Pulling up at the bottom calls onLoadMore, which asks for the next page
 * only while the list size is a positive multiple of 10. Tapping a row opens the order detail
 * screen with that order's id.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VouchersOrderActivity extends BaseActivity<DragonBoatPresenterCompl> implements DragonBoatControl.IDragonBoatControlView,OnLoadMoreListener {

    private SmartRefreshLayout refresh_layout;
    private RecyclerView recyclerview;
    private VouchersOrderAdapter adapter;
    private List<OrderManagerResponse.OrderManagerResponseDto> mDatas;
    private String ordids;
    /**
     * Number of the last page requested; starts at 1 for the first request and only grows in
     * onLoadMore.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vouchers_order;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new DragonBoatPresenterCompl(this));
        setTitleBar(txtTitle, "用券订单", null);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-up loading is on and pull-down refresh is off, so the list is never cleared
        // and reloaded; pages only accumulate.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容?
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must not be null here, and the same ordids string is sent with every page
        // request.
        ordids = intent.getExtras().getString("ordids");
        // The list is created before the first request because upDataUi appends to it, and the
        // adapter below wraps this same list object.
        mDatas = new ArrayList<>();
        mPresenter.useCouponOrderList(ordids,page);

        adapter = new VouchersOrderAdapter(this, mDatas, R.layout.item_vouchers_order);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes mDatas directly; this works because the adapter renders the
                // very same list in the same order.
                bundle.putInt("order_id",mDatas.get(position).getId());
                startActivity(OrderDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void upDataUi(DrafonBoatPublicityResponsDto drafonBoatPublicityResponsDto) {

    }

    @Override
    public void upDataUi(OrderManagerResponse orderManagerResponse) {
        // Ends the footer's loading state before the data check, so a response with null data
        // still stops the spinner.
        refresh_layout.finishLoadMore();
        if (orderManagerResponse.getData()!=null){
            // Appends rather than replaces, so the rows of every page fetched so far stay in the
            // list.
            mDatas.addAll(orderManagerResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A full previous page is taken to mean more may follow: with 10 rows, page becomes 2;
        // with 20 rows, 3; with 15 or 0 rows, no request is made and loading just ends.
        if (mDatas.size()>0&&mDatas.size()%10==0){
            page ++;
            mPresenter.useCouponOrderList(ordids,page);
        }else{
            refreshLayout.finishLoadMore();
        }
    }
}
