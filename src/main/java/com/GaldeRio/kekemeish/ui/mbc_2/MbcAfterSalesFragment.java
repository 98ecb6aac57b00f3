/*
 * Lists the user's after-sales requests page by page, filtered by a search keyword and a time
 * option picked in a side popup. Every request goes through refreshData, which sends the current
 * keyword, addTime and page to the presenter. The reply arrives in upDataUi, which clears the list
 * when page is 1, appends the results and advances page. Search, the popup's confirm button and
 * pull-to-refresh reset page to 1, while load-more reuses the page that the last non-empty reply
 * advanced to.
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
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.AfterSalesAdapter;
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
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后申请
 */
public class MbcAfterSalesFragment extends BaseFragment<AfterSalesApplyPresenterCompl>
        implements AfterSalesApplyControl.IAfterSalesApplyView, CommonPopupWindow.ViewInterface, OnRefreshLoadMoreListener {

    private ClearEditText searchView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;

    private AfterSalesAdapter adapter;
    private List<AfterSalesResponse.AfterSalesResponseDto> afterSalesList;
    private View notResultView;
    private TextView tv_screen;
    /**
     * Filter options built by setData, one per string-array entry, each with an id equal to its
     * index; the click and reset handlers keep exactly one checked.
     */
    private ArrayList<PopListData> txtList;
    /**
     * Kept so showDownPop can tell whether a popup is already on screen and the confirm button can
     * dismiss it.
     */
    private CommonPopupWindow popupWindow;
    private LinearLayout linear_not_result;

    /**
     * Index of the chosen filter option, sent unchanged as the time filter; 0 is the first option.
     */
    private int addTime = 0;//默认时间查询
    private String keyword = "";//关键字
    /**
     * Next page to request; it starts at 1, is reset to 1 by search, confirm and refresh, and only
     * upDataUi advances it.
     */
    private int page = 1;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_mbc_after_sales;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new AfterSalesApplyPresenterCompl(mActivity));
        searchView = findViewById(R.id.searchView);
        tv_screen = findViewById(R.id.tv_screen);
        linear_not_result = findViewById(R.id.linear_not_result);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The header hides its last-update time, and this fragment receives both the refresh and
        // the load-more callbacks.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));

        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        smartRefreshLayout.setFooterTriggerRate(0.5f);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The empty-state view is added once here; after that upDataUi only toggles
        // linear_not_result's visibility.
        notResultView = getNotResultPage("空空如也~");
        linear_not_result.setGravity(Gravity.CENTER);
        linear_not_result.addView(notResultView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // txtList has to be filled before any popup opens, because getChildView hands it to the
        // filter grid adapter.
        txtList = new ArrayList<>();
        setData();
        // The adapter shares this list instance, and upDataUi changes it in place.
        afterSalesList = new ArrayList<>();
        adapter = new AfterSalesAdapter(mActivity, afterSalesList, R.layout.item_after_sales_apply);
        mRecycleView.setAdapter(adapter);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the system. A new keyword restarts from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.showSoftInput(mActivity, v, false);
                    keyword = searchView.getText().toString();
                    page = 1;
                    refreshData();
                    flag = true;
                }
                return flag;
            }
        });
        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownPop(v);
            }
        });
    }

    @Override
    public void upDataUi(AfterSalesResponse salesResponse) {
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // For example, a pull-to-refresh sets page to 1, so the old rows are cleared here before
        // the new page is added.
        if (page == 1) {
            afterSalesList.clear();
            adapter.notifyDataSetChanged();
        }
        if (salesResponse.getData() != null && salesResponse.getData().size() > 0) {
            // Trace: a page 1 reply with rows sets page to 2, and the next load-more asks for page
            // 2. An empty reply leaves page unchanged and marks that there is no more data.
            page++;
            linear_not_result.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            afterSalesList.addAll(salesResponse.getData());
            adapter.notifyDataSetChanged();
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
            // An empty reply on a later page keeps the rows already loaded; the empty view appears
            // only when nothing has been loaded at all.
            if (afterSalesList != null && afterSalesList.size() <= 0)
                linear_not_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The lazy load requests data only while the fragment is visible.
        if (mIsVisible) {
            refreshData();
        }
    }

    private void setData() {
        // Ids are the string form of each position, so the later Integer.valueOf on an id gives
        // the position back as addTime.
        String[] textArray = getResources().getStringArray(R.array.mbc_after_sales_select);
        PopListData data;
        for (int i = 0; i < textArray.length; i++) {
            data = new PopListData();
            data.setId(String.valueOf(i));
            if (i == 0)
                data.setCheck(true);
            else
                data.setCheck(false);
            data.setText(textArray[i]);
            txtList.add(data);
        }
    }

    /**
     * 右侧筛选弹框
     *
     * @param v
     */
    public void showDownPop(View v) {
        // A fresh popup is built only when none is showing, so tapping again while it is open does
        // nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(mActivity)
                    .setView(R.layout.mbc_pop_select)
                    //设置弹框的宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.Animright)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.5F)
                    .create();
            // With a navigation bar the y offset equals the bar's height. Without one, clipping is
            // turned off so the window may extend to the screen edges.
            if (StatusBarUtil.hasNavBar(mActivity)) {
                popupWindow.showAtLocation(v, Gravity.RIGHT, 0, StatusBarUtil.getNavigationBarHeight(mActivity));//避开底部导航栏
            } else {
                popupWindow.setClippingEnabled(false);
                popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
            }
        }
    }

    /**
     * CommonPopupWindow calls this with the inflated popup view; only the mbc_pop_select layout is
     * handled.
     */
    @Override
    public void getChildView(View view, int layoutId) {
        if (layoutId == R.layout.mbc_pop_select) {
            RecyclerView recycleView = view.findViewById(R.id.recycleView);
            TextView tv_up_order_timer = view.findViewById(R.id.tv_up_order_timer);
            // On notched screens the top label's margin is set to the notch height so the label
            // sits below the notch.
            NotchFit.fit(mActivity, new OnNotchCallBack() {
                @Override
                public void onNotchReady(NotchProperty notchProperty) {
                    if (notchProperty.isNotchEnable()) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_up_order_timer.getLayoutParams();
                        layoutParams.topMargin = notchProperty.getNotchHeight();
                        tv_up_order_timer.requestLayout();
                    }
                }
            });

            recycleView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, 40, 0, 0);
            recycleView.addItemDecoration(spacesItemDecoration);

            // This local adapter shadows the list adapter field, so notifyDataSetChanged in the
            // handlers below redraws only the filter grid.
            PopRecycleTextAdapter adapter = new PopRecycleTextAdapter(mActivity, txtList, R.layout.fixed_textview);
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking an option only updates the check marks and addTime; no query is sent
                    // until the confirm button is pressed.
                    for (int i = 0; i < txtList.size(); i++) {
                        txtList.get(i).setCheck(false);
                    }
                    txtList.get(position).setCheck(true);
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
                    // Reset returns to the first option, with addTime 0, also without querying.
                    txtList.get(0).setCheck(true);
                    addTime = Integer.valueOf(txtList.get(0).getId());
                    adapter.notifyDataSetChanged();
                }
            });
            view.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm closes the popup and reloads from page 1 with the current filter and
                    // keyword.
                    popupWindow.dismiss();
                    page = 1;
                    refreshData();
                }
            });
        }
    }

    private void refreshData() {
        // Each request reads keyword, addTime and page as they stand at call time.
        mPresenter.applyAfterSales(ContactsUrl.mbc_after_sales_list, keyword, addTime, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more leaves page as upDataUi set it, so it fetches the page after the last one that
        // returned rows.
        refreshData();
    }
}
