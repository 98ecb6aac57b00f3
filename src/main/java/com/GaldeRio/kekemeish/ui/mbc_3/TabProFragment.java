/*
 * Shows one tab's products in a two-column grid with paged loading. initData reads tab_id from the
 * arguments, sets up the adapter over goodsList and asks the presenter for page 1.
 * goodsCategoryData receives each page, replacing the list on page 1 and appending afterwards, and
 * shows a placeholder when nothing has been loaded. Pulling up calls onLoadMore, which requests
 * the next page only when the list size is a positive multiple of 10.
 */
package com.GaldeRio.kekemeish.ui.mbc_3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.decoupled.ShoppingContacts;
import com.GaldeRio.kekemeish.presenter.ShopPreseterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VendorAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class TabProFragment extends BaseFragment<ShopPreseterCompl> implements
        ShoppingContacts.IShopView, OnLoadMoreListener {

    private RecyclerView mRecyclerView;
    private VendorAdapter adapter;
    private SmartRefreshLayout mRefreshlayout;
    private LinearLayout linear_not_result;
    private FrameLayout fragment_content;
    private View notResultView;
    private String tab_id;

    private ArrayList<MbcProjectItem> goodsList;
    /**
     * Query parameters sent with every request; only page changes, growing by one each time a
     * load-more is accepted.
     */
    private int type=0;
    private int order = 1;
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_pro;
    }

    @Override
    protected void initView() {
        super.initView();
        // initData calls mPresenter, so the presenter is created here first.
        createPresenter(new ShopPreseterCompl(mActivity));
        findViewById(R.id.linearSort).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.vendorRecycle);
        mRefreshlayout = findViewById(R.id.refreshlayout);
        linear_not_result = findViewById(R.id.linear_not_result);
        fragment_content = findViewById(R.id.fragment_content);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Built once and reused; goodsCategoryData detaches it before adding it again.
        notResultView = getNotResultPage("抱歉，货架商品整理中，暂时无法购买~");

        mRefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshlayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        if (arguments != null) {
            // Without arguments, tab_id stays null and is sent as null.
            tab_id = arguments.getString("tab_id");
        }
        goodsList = new ArrayList<MbcProjectItem>();
        adapter = new VendorAdapter(mActivity, goodsList, R.layout.item_vendor_certification);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoodsId());
                bundle.putInt("sources", 2);
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });

        mPresenter.goodsCategory(tab_id, type, order, page);
    }

    @Override
    public void updateUI(MbcHomePageResponse response) {

    }

    @Override
    public void goodsCategoryData(GoodsCategoryResponse categoryResponse) {
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            goodsList.clear();
        }
        // Clearing first keeps notResultView from being added twice, since Android rejects adding
        // a view that already has a parent.
        linear_not_result.removeAllViews();
        if (categoryResponse != null) {
            if (categoryResponse.getData() != null && categoryResponse.getData().size() > 0) {
                goodsList.addAll(categoryResponse.getData());
                fragment_content.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
            } else {
                // An empty page ends paging. The placeholder shows only when no item has been
                // loaded for this tab, so an empty later page keeps the existing items.
                mRefreshlayout.finishLoadMoreWithNoMoreData();
                if (goodsList.size() <= 0) {
                    fragment_content.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                    linear_not_result.setGravity(Gravity.CENTER);
                    linear_not_result.addView(notResultView);
                }
            }
        }
        // Runs even for a null response, so the grid reflects a list cleared on page 1.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 20 items bump page and request it, while 15 or 0 items mark that there is no more data.
        if (goodsList.size() > 0 && goodsList.size() % 10 == 0) {//大于0且是10的倍数加载更多
            page++;
            mPresenter.goodsCategory(tab_id, type, order, page);
            mRefreshlayout.setNoMoreData(false);
        } else {
            mRefreshlayout.setNoMoreData(true);
        }
        // The footer's loading state ends after 500 ms whether or not the request has answered.
        mRefreshlayout.finishLoadMore(500);
    }
}
