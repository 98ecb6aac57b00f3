/*
 * Shows a two-column grid of goods for one tab, fetched page by page through the presenter and
 * re-sorted by four header labels. initData reads tab_id, builds the label list and the goods list
 * that the adapter is given, then makes the first request through selectImageStyle. Each label
 * click, pull-to-refresh and load-more changes type, order or page and calls goodsCategory again.
 * Results arrive in goodsCategoryData, which replaces the list on page 1, appends on later pages
 * and swaps in an empty-result view when nothing is left to show. The fields type, order and page
 * are the shared query state and are sent together on every request.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.decoupled.ShoppingContacts;
import com.GaldeRio.kekemeish.presenter.ShopPreseterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VendorAdapter;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the shop view that the presenter calls back with results, and as the listener for both
 * the refresh and load-more gestures; label clicks reach onClick because the labels register this
 * fragment as their listener.
 */
public class SubjectFragment extends BaseFragment<ShopPreseterCompl> implements ShoppingContacts.IShopView, OnRefreshLoadMoreListener {

    private RecyclerView mRecyclerView;
    private VendorAdapter adapter;
    private int type = 0;   //0:综合排序 1:销量排序 2:价格排序  3:新品排序
    /**
     * In price mode, 0 lights the up arrow and 1 lights the down arrow; every other mode resets it
     * to 1.
     */
    private int order = 1;  //1:从晚到早 0;从早到晚 价格排序下， 输入1、0
    /**
     * Page numbers start at 1. Every label click and refresh resets this to 1, and only onLoadMore
     * raises it.
     */
    private int page = 1;
    /**
     * Stays null if no arguments bundle was passed, and is sent unchanged with each request.
     */
    private String tab_id;
    private SmartRefreshLayout mRefreshlayout;
    private LinearLayout linear_not_result;
    private FrameLayout fragment_content;
    private View notResultView;
    private List<TextView> tvStyleList;//关于风格的TextView
    /**
     * The adapter is given this same object, and it is assigned only once in initData.
     */
    private ArrayList<MbcProjectItem> goodsList;
    /**
     * These colour and drawable fields hold resource ids, which are resolved only when they are
     * applied.
     */
    private int selectTextColor;
    private int normalTextColor;
    private int selectDownDrawableResouce;
    private int selectupDrawableResouce;
    private int normalupDrawableResouce;
    private int normaldownDrawableResouce;
    private View viewtop;
    /**
     * Counts clicks on the price label since price mode was entered; its parity picks the price
     * order.
     */
    private int clickCount = 0;

    private TextView tv_all_sort;//综合排序

    private TextView tv_sales_sort;//销量排序


    private TextView tv_price_sort;//价格排序

    private TextView tv_new_pro_sort;//新品

    private ImageView img_price_up;
    private ImageView img_price_down;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets mPresenter, which selectImageStyle and the refresh callbacks use for every request.
        createPresenter(new ShopPreseterCompl(mActivity));
        tv_all_sort = findViewById(R.id.tv_all_sort);
        tv_sales_sort = findViewById(R.id.tv_sales_sort);
        tv_new_pro_sort = findViewById(R.id.tv_new_pro_sort);
        tv_price_sort = findViewById(R.id.tv_price_sort);
        mRecyclerView = findViewById(R.id.vendorRecycle);
        mRefreshlayout = findViewById(R.id.refreshlayout);
        linear_not_result = findViewById(R.id.linear_not_result);
        fragment_content = findViewById(R.id.fragment_content);
        img_price_up = findViewById(R.id.img_price_up);
        img_price_down = findViewById(R.id.img_price_down);
        viewtop = findViewById(R.id.viewtop);


        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // All four labels go to onClick, which resets paging before it chooses the sort.
        tv_all_sort.setOnClickListener(this);
        tv_price_sort.setOnClickListener(this);
        tv_sales_sort.setOnClickListener(this);
        tv_new_pro_sort.setOnClickListener(this);

        selectTextColor = R.color.text_color_E4372D;
        normalTextColor = R.color.text_color_0E162A;
        selectupDrawableResouce = R.drawable.icon_up_select;
        selectDownDrawableResouce = R.drawable.icon_down_select;
        normalupDrawableResouce = R.drawable.icon_projectmanage_saleup;
        normaldownDrawableResouce = R.drawable.icon_projectmanage_sales;

        // Built once and reused. goodsCategoryData clears linear_not_result before adding this
        // view again, because an Android view can have only one parent.
        notResultView = getNotResultPage("抱歉，货架商品整理中，暂时无法购买~");
        mRefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        mRefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefreshlayout.setOnRefreshLoadMoreListener(this);

        // On devices that report a notch, the top spacer grows by the notch height. For example,
        // at density 2 the 105 dp base is about 210 px, and an 80 px notch makes it about 290 px.
        NotchFit.fit(mActivity, new OnNotchCallBack() {
            @Override
            public void onNotchReady(NotchProperty notchProperty) {
                if (notchProperty.isNotchEnable()) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) viewtop.getLayoutParams();  //需要用margin属性
                    margins.height = Util.dip2px(mActivity, 105) + notchProperty.getNotchHeight();
                    viewtop.requestLayout();
                }
            }
        });
    }

    /**
     * Highlights the label for the current type, sets the price arrows and then requests data, so
     * the first load and every sort change go through here. Any type other than 1, 2 or 3 falls to
     * the general label.
     */
    private void selectImageStyle() {
        if (type == 1) {
            ViewUtils.setTextstyle(mActivity, tvStyleList, tv_sales_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        } else if (type == 2) {
            ViewUtils.setTextstyle(mActivity, tvStyleList, tv_price_sort, selectTextColor, normalTextColor);
            if (order == 0) {
                img_price_up.setImageResource(selectupDrawableResouce);
                img_price_down.setImageResource(normaldownDrawableResouce);
            } else {
                img_price_up.setImageResource(normalupDrawableResouce);
                img_price_down.setImageResource(selectDownDrawableResouce);
            }
        } else if (type == 3) {
            ViewUtils.setTextstyle(mActivity, tvStyleList, tv_new_pro_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        } else {
            ViewUtils.setTextstyle(mActivity, tvStyleList, tv_all_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        }


        // Both callers leave page at 1 here: initData uses the default value and onClick resets
        // it.
        mPresenter.goodsCategory(tab_id, type, order, page);
    }

    private void setUpAndDownResouceNormal() {
        img_price_up.setImageResource(normalupDrawableResouce);
        img_price_down.setImageResource(normaldownDrawableResouce);
    }

    /**
     * Colours selectTv with the selected colour and every other list entry with the normal colour,
     * matching by view id. The colour arguments are resource ids resolved through getResources.
     */
    private void setTextstyle(List<TextView> list, TextView selectTv, int selectTextColor, int normalTextColor) {
        for (int i = 0; i < list.size(); i++) {
            if (selectTv.getId() == list.get(i).getId()) {
                selectTv.setTextColor(getResources().getColor(selectTextColor));
            } else {
                (list.get(i)).setTextColor(getResources().getColor(normalTextColor));
            }
        }
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        if (arguments != null) {
            tab_id = arguments.getString("tab_id");
        }
        // The label list is built here, before the selectImageStyle call below reads it.
        tvStyleList = new ArrayList<TextView>();
        goodsList = new ArrayList<>();
        tvStyleList.add(tv_all_sort);
        tvStyleList.add(tv_sales_sort);
        tvStyleList.add(tv_price_sort);
        tvStyleList.add(tv_new_pro_sort);
        // Issues the first request with the defaults: type 0, order 1 and page 1.
        selectImageStyle();


        adapter = new VendorAdapter(mActivity, goodsList, R.layout.item_vendor_certification);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoodsId());
                bundle.putInt("sources", 2);
                // Opens the detail screen with the tapped item's goods id and a sources value of
                // 2.
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });
    }


    /**
     * Home-page data has no use on this screen, so the callback does nothing.
     */
    @Override
    public void updateUI(MbcHomePageResponse response) {

    }

    @Override
    public void goodsCategoryData(GoodsCategoryResponse categoryResponse) {
        // Page 1 replaces the list and later pages append to it, so a refresh or a new sort never
        // mixes in old results.
        if (page == 1) {
            goodsList.clear();
        }
        // Clearing this container first keeps the reused placeholder from being added twice.
        linear_not_result.removeAllViews();
        if (categoryResponse != null) {
            if (categoryResponse.getData() != null && categoryResponse.getData().size() > 0) {
                goodsList.addAll(categoryResponse.getData());
                fragment_content.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
            } else {
                // An empty page ends load-more. The placeholder appears only when nothing has been
                // loaded at all, so an empty third page keeps the earlier goods on screen.
                mRefreshlayout.finishLoadMoreWithNoMoreData();
                if (goodsList.size() <= 0) {
                    fragment_content.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                    linear_not_result.setGravity(Gravity.CENTER);
                    linear_not_result.addView(notResultView);
                }
            }
        }
        // Runs even for a null response, in which case the list keeps its content.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        page = 1;
        // Re-enables load-more, which an earlier empty page may have switched off.
        mRefreshlayout.setNoMoreData(false);
        switch (v.getId()) {
            case R.id.tv_all_sort:
                type = 0;
                order = 1;
                break;
            case R.id.tv_sales_sort:
                type = 1;
                order = 1;
                break;
            case R.id.tv_new_pro_sort:
                type = 3;
                order = 1;
                break;
            case R.id.tv_price_sort:
                // Entering price mode restarts the count. The first click gives order 0 (up
                // arrow), the second gives 1 (down arrow), and the third gives 0 again.
                if (type != 2) {
                    type = 2;
                    clickCount = 0;
                }
                order = clickCount % 2;
                clickCount++;
                break;
        }
        selectImageStyle();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.goodsCategory(tab_id, type, order, page);
        // Closes the refresh indicator right after the request is sent, not when the data comes
        // back.
        mRefreshlayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Treats a non-zero multiple of 10 as a full last page. With 20 items and page 2, it asks
        // for page 3; with 15 or 0 items, it marks that there is no more data.
        if (goodsList.size() > 0 && goodsList.size() % 10 == 0) {
            page++;
            mPresenter.goodsCategory(tab_id, type, order, page);
            mRefreshlayout.setNoMoreData(false);
        } else {
            mRefreshlayout.setNoMoreData(true);
        }
        // Closes the load-more indicator after 500 ms, whichever branch ran.
        mRefreshlayout.finishLoadMore(500);
    }

}
