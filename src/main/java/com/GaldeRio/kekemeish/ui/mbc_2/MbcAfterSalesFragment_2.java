/*
 * Shows the same kind of searchable, filterable, paged after-sales list, but requests it from the
 * mbc_after_sales_record address. The search box, the side filter popup and the refresh layout set
 * keyword, addTime and page, then call refreshData, which sends all three to the presenter.
 * Replies are handled in upDataUi. It replaces the list when page is 1, appends otherwise, and
 * moves page forward after each non-empty reply, so page always names the next page to fetch. The
 * load-more footer stays open until that reply arrives, and an empty reply turns further loading
 * off.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;
import com.GaldeRio.kekemeish.decoupled.AfterSalesApplyControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.presenter.AfterSalesApplyPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.AfterSalesDealWithAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.PopRecycleTextAdapter;
import com.GaldeRio.kekemeish.utils.StatusBarUtil;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.view.SpacesItemDecoration;
import com.GaldeRio.kekemeish.widget.view.edit.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MbcAfterSalesFragment_2 extends BaseFragment<AfterSalesApplyPresenterCompl> implements AfterSalesApplyControl.IAfterSalesApplyView,CommonPopupWindow.ViewInterface,OnRefreshLoadMoreListener{
    private ClearEditText searchView;

    private TextView tv_screen;

    private RecyclerView mRecycleView;

    private SmartRefreshLayout smartRefreshLayout;

    /** 缺省图 */
    private View notResultView;

    /** 空白页 */
    private LinearLayout linear_not_result;

    /** 搜索关键字 */
    private String keyword = "";

    /**
     * Next page to request. It is reset to 1 by refresh, search and filter confirm, and raised by
     * upDataUi after each non-empty reply.
     */
    private int page = 1;

    /**
     * Rebuilt on each opening, so getChildView wires a new set of popup views every time.
     */
    private CommonPopupWindow popupWindow;

    /** 筛选条件序号 */
    private int  addTime = 0;

    /**
     * Shared by reference with the adapter, so it is only cleared and filled in place.
     */
    private List<AfterSalesResponse.AfterSalesResponseDto> afterSalesList;

    private AfterSalesDealWithAdapter adapter;

    /**
     * Holds the filter options and their checked flags; it outlives each popup, so the last choice
     * is kept between openings.
     */
    private ArrayList<PopListData> txtList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mbc_after_sales;
    }

    @Override
    protected void initView() {
        super.initView();

        // Created before anything can reach refreshData through mPresenter.
        createPresenter(new AfterSalesApplyPresenterCompl(mActivity));


        searchView = findViewById(R.id.searchView);
        tv_screen = findViewById(R.id.tv_screen);
        linear_not_result = findViewById(R.id.linear_not_result);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecycleView = findViewById(R.id.mRecycleView);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        notResultView = getNotResultPage("空空如也~");
        linear_not_result.addView(notResultView);
        linear_not_result.setGravity(Gravity.CENTER);

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownPop(v);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        afterSalesList = new ArrayList<>();
        txtList = new ArrayList<>();
        setData();
        // The adapter keeps this list instance, so afterSalesList must never be reassigned.
        adapter = new AfterSalesDealWithAdapter(mActivity,afterSalesList,R.layout.item_after_sales_deal_with,2);
        mRecycleView.setAdapter(adapter);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new query from page 1 with the typed
                // text; other actions return false and pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.showSoftInput(mActivity,v,false);//软键盘的操作
                    afterSalesList.clear();
                    adapter.notifyDataSetChanged();
                    keyword = searchView.getText().toString();
                    page = 1;
                    refreshData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // autoRefresh fires onRefresh, so the first load waits until the fragment is visible.
        if (mIsVisible)
            smartRefreshLayout.autoRefresh();
    }

    private void refreshData(){
        // Sends keyword, filter index and page together, so callers set only what they change
        // before calling.
        mPresenter.applyAfterSales(ContactsUrl.mbc_after_sales_record,keyword,addTime,page);
    }

    private void setData() {
        // The array index becomes each option's id and thus the addTime value, and index 0 starts
        // checked to match addTime's initial 0.
        String[] textArray = getResources().getStringArray(R.array.mbc_after_sales_select);
        for (int i = 0; i < textArray.length; i++) {
            PopListData listData = new PopListData();
            listData.setId(String.valueOf(i));
            if (i == 0){
                listData.setCheck(true);
            }else{
                listData.setCheck(false);
            }
            listData.setText(textArray[i]);
            txtList.add(listData);
        }

    }

    @Override
    public void upDataUi(AfterSalesResponse salesResponse) {
        // Closes the load-more footer that onLoadMore left open, whether or not the reply has
        // rows.
        smartRefreshLayout.finishLoadMore();
        // The check runs before page is raised below, so only a reply to a page-1 request clears
        // the list.
        if (page == 1){
            afterSalesList.clear();
            adapter.notifyDataSetChanged();
        }
        if (salesResponse.getData() != null && salesResponse.getData().size() > 0){
            // For example, a page-1 reply with rows sets page to 2, and the next load-more asks
            // for page 2.
            page++;
            linear_not_result.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            afterSalesList.addAll(salesResponse.getData());
            adapter.notifyDataSetChanged();
            smartRefreshLayout.setNoMoreData(false);


        }else{
            // An empty reply leaves page unchanged and stops further load-more, for example page
            // stays 2 after an empty second page.
            smartRefreshLayout.setNoMoreData(true);
            // The empty view appears only when nothing is held at all, so an empty later page
            // keeps the rows already shown.
            if (afterSalesList != null && afterSalesList.size() <= 0){
                linear_not_result.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        refreshData();
        // The header closes as soon as the request is sent, not when the reply comes back.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // No increment here, because upDataUi already moved page forward. The indicator stays
        // until the reply arrives, so no second load-more asks for the same page.
        refreshData();

    }

    /**
     * 右侧弹出筛选pop
     */
    public void showDownPop(View view) {
        // A new popup is built only when none is showing, so tapping while it is open has no
        // effect.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(mActivity)
                    .setView(R.layout.mbc_pop_select)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.Animright)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.5f)
                    .create();
            // With a navigation bar the popup is shifted up by the bar's height; without one,
            // clipping is disabled so it can reach the screen edge.
            if (StatusBarUtil.hasNavBar(mActivity)){
                popupWindow.showAtLocation(view, Gravity.RIGHT, 0, StatusBarUtil.getNavigationBarHeight(mActivity));
            }else {
                popupWindow.setClippingEnabled(false);
                popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
            }
        }

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.mbc_pop_select:

                RecyclerView recycleView = view.findViewById(R.id.recycleView);

                recycleView.setLayoutManager(new GridLayoutManager(mActivity,2));
                recycleView.addItemDecoration(new SpacesItemDecoration(0, 40, 0, 0));
                // A fresh two-column adapter over the shared txtList is made on every build, so
                // checked flags carry over from the last opening.
                PopRecycleTextAdapter adapter = new PopRecycleTextAdapter(mActivity,txtList,R.layout.textview);
                recycleView.setAdapter(adapter);
                adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        for (int i = 0; i < txtList.size(); i++) {
                            txtList.get(i).setCheck(false);
                        }
                        txtList.get(position).setCheck(true);
                        // Single choice: all flags are cleared, the tapped one is set and addTime
                        // becomes its index, but nothing is fetched until confirm.
                        addTime = Integer.valueOf(txtList.get(position).getId());
                        adapter.notifyDataSetChanged();
                    }
                });

                view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < txtList.size(); i++) {
                            txtList.get(i).setCheck(false);
                        }
                        // Reset returns to the first option, the same state setData starts with.
                        txtList.get(0).setCheck(true);
                        addTime = Integer.valueOf(txtList.get(0).getId());
                        adapter.notifyDataSetChanged();

                    }
                });

                view.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Setting page to 1 makes upDataUi replace the list with the filtered
                        // first page instead of appending to it.
                        page = 1;
                        refreshData();
                    }
                });


                break;

        }
    }

}
