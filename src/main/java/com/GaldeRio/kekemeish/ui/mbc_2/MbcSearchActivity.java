/*
 * Runs product search: an idle page with saved history tags and a hot-search grid, and a result
 * page listing brands and goods with pull-to-refresh and load-more. initStaticData asks the
 * presenter for history, and its searchData callback fills the hot grid and reloads history from
 * SearchDao. Searches call the presenter with the shared page counter. updateUI then rebuilds or
 * extends contentList, and notifyDataSearchPage swaps the result container between the list, an
 * empty-result view and the idle page. The query chip tv_result and the edit box take turns on
 * screen through notifyText.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.daobean.SearchWord;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandInfo;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchHotTagResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchResponse;
import com.GaldeRio.kekemeish.decoupled.IMbcSearchContacts;
import com.GaldeRio.kekemeish.global.RecycleViewTypeData;
import com.GaldeRio.kekemeish.greendao.SearchDao;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.MbcSearchPresenterImpl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcSearchContentAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.TextAdapter;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.edit.ClearEditText;
import com.GaldeRio.kekemeish.widget.view.tab.FlowLayout;
import com.GaldeRio.kekemeish.widget.view.tab.TagAdapter;
import com.GaldeRio.kekemeish.widget.view.tab.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MbcSearchActivity extends BaseActivity<MbcSearchPresenterImpl> implements IMbcSearchContacts.IMbcSearchView, OnRefreshLoadMoreListener {

    private ClearEditText mSearchView;
    private ImageView img_left_back, img_delete, img_pull_down;
    private TextView tv_search, tv_result;
    private TagFlowLayout fl_search_records;
    private TagAdapter<SearchWord> mRecordsAdapter;
    /**
     * searchData replaces this reference with the list from SearchDao. notifyData then hands the
     * new list to mRecordsAdapter, so the tag click handler and the adapter read the same entries.
     */
    private List<SearchWord> histroyList;
    /**
     * Expanded state of the history tags: true lifts the line limit on fl_search_records, false
     * restores it.
     */
    private boolean isClick;
    private RecyclerView hotSearchListView, mRecycleView;
    private TextAdapter hotSearchAdapter;
    private MbcSearchContentAdapter searchSuccessAdapter;
    private List<Category> hotSearchList;
    /**
     * page is 1-based. searchContent and onRefresh reset it to 1, onLoadMore increments it, and
     * updateUI reads it to choose between replacing and appending rows. pagesize is also the
     * divisor in onLoadMore's end-of-data check.
     */
    private int page = 1, pagesize = 10;
    /**
     * Both views are built once and moved in and out of linear_add_result by notifyDataSearchPage.
     */
    private View includeSearchLayout, notResultView;
    private SmartRefreshLayout mRefreshlayout;
    /**
     * Result rows tagged by dataType: 1 wraps an MbcProjectItem, 2 a BrandInfo, and 3 an
     * empty-string separator between brands and goods.
     */
    private List<RecycleViewTypeData> contentList;
    private LinearLayout title_layout, linear_add_result, ll_layout,linear_print_search;
    private HorizontalScrollView horizontalScrollView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MbcSearchPresenterImpl(this));
        mSearchView = findViewById(R.id.searchView);
        img_left_back = findViewById(R.id.img_left_back);
        img_delete = findViewById(R.id.img_delete);
        tv_search = findViewById(R.id.tv_search);
        img_pull_down = findViewById(R.id.img_pull_down);
        ll_layout = findViewById(R.id.ll_layout);
        title_layout = findViewById(R.id.title_layout);
        linear_add_result = findViewById(R.id.linear_not_result);
        fl_search_records = findViewById(R.id.fl_search_records);
        hotSearchListView = findViewById(R.id.hotSearchListView);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        linear_print_search = findViewById(R.id.linear_print_search);
        tv_result = findViewById(R.id.tv_result);
        horizontalScrollView.setOnClickListener(this);
        linear_print_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_result.setOnClickListener(this);
        img_left_back.setOnClickListener(this);
        // Inflated without a parent so the same list layout can be attached to linear_add_result
        // on each result update.
        includeSearchLayout = LayoutInflater.from(this).inflate(R.layout.include_refresh_list_layout, null);
        mRecycleView = includeSearchLayout.findViewById(R.id.mRecycleView);
        mRefreshlayout = includeSearchLayout.findViewById(R.id.refreshlayout);
        mRefreshlayout.setRefreshHeader(new ClassicsHeader(this).
                setEnableLastTime(false));
        mRefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshlayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search. Returning false leaves the event to
                // the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                return false;
            }
        });

        GridLayoutManager gridmanager = new GridLayoutManager(this, 4);
        gridmanager.setSmoothScrollbarEnabled(false);
        hotSearchListView.setLayoutManager(gridmanager);
        hotSearchListView.setNestedScrollingEnabled(false);
        img_pull_down.setOnClickListener(this);
        img_delete.setOnClickListener(this);

        notResultView = getNotResultPage(R.drawable.not_search, "没有找到相关的商品信息\n请换一个关键词试试吧~");

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        hotSearchList = new ArrayList<>();
        histroyList = new ArrayList<>();
        contentList = new ArrayList<>();
        mPresenter.searchHistroy();
        hotSearchAdapter = new TextAdapter(this, hotSearchList, R.layout.textview);
        hotSearchListView.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A hot tag copies its name into the box and runs the same search as typing it.
                mSearchView.setText(hotSearchList.get(position).getName());
                searchContent();
            }
        });
        searchSuccessAdapter = new MbcSearchContentAdapter(this, contentList);
        mRecycleView.setAdapter(searchSuccessAdapter);
        searchSuccessAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // tv_go_store is handled only as a brand click and casts the row to BrandInfo.
                // Other clicks open goods detail only for dataType 1 rows, so brand row bodies and
                // the separator do nothing.
                if (R.id.tv_go_store == view.getId()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("brand_id", ((BrandInfo)contentList.get(position).getT()).getBrandId());
                    startActivity(VendorPageActivity.class, bundle);
                } else {
                    if (contentList.get(position).getDataType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", ((MbcProjectItem) contentList.get(position).getT()).getGoodsId());
                        bundle.putInt("sources", 1);
                        startActivity(MbcGoodsDetailActivity.class, bundle);
                    }
                }
            }
        });
        initDatas();
    }

    private void initDatas() {
        mRecordsAdapter = new TagAdapter<SearchWord>(histroyList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchWord s) {
                // Each history entry becomes a textview_1 tag, inflated with fl_search_records for
                // layout params but not attached.
                TextView tv = (TextView) LayoutInflater.from(MbcSearchActivity.this).inflate(R.layout.textview_1, fl_search_records, false);
                tv.setText(s.getSearchcontent());
                return tv;
            }
        };
        fl_search_records.setAdapter(mRecordsAdapter);
        fl_search_records.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // A history tag refills the box with its stored text and runs searchContent, which
                // passes it to SearchDao.insertWord again.
                mSearchView.setText("");
                mSearchView.setText(histroyList.get(position).getSearchcontent());
                searchContent();
            }
        });
        mRecordsAdapter.notifyDataChanged();

        // Runs after every layout pass to set the expand arrow. Limited and overflowing shows the
        // row with the pull-down icon, and limited without overflow hides it. Unlimited without
        // overflow shows the pull-up icon, and unlimited with overflow leaves the row as it was.
        fl_search_records.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOverFlow = fl_search_records.isOverFlow();
                boolean isLimit = fl_search_records.isLimit();
                if (isLimit) {
                    if (isOverFlow) {
                        ((View) img_pull_down.getParent()).setVisibility(View.VISIBLE);
                        img_pull_down.setImageResource(R.drawable.icon_pull_down);
                    } else {
                        ((View) img_pull_down.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    if (!isOverFlow) {
                        ((View) img_pull_down.getParent()).setVisibility(View.VISIBLE);
                        img_pull_down.setImageResource(R.drawable.icon_pull_up);
                    }
                }
            }
        });
    }

    /**
     * Empty or blank input is ignored. For "  shoes " the chip reads "shoes  ×" and the trimmed
     * text is requested, but the untrimmed text is what gets saved to history.
     */
    private void searchContent() {
        page = 1;
        if (!mSearchView.getText().toString().trim().equals("")) {
            mSearchView.setSelection(mSearchView.getText().length());
            Util.showSoftInput(this, ll_layout, false);
            tv_result.setText(mSearchView.getText().toString().trim()+"  ×");
            notifyText();
            mPresenter.searchContent(mSearchView.getText().toString().trim(), page, pagesize, "");
            SearchWord content = new SearchWord();
            content.setSearchcontent(mSearchView.getText().toString());
            // Entries are keyed to store_id; without one the id string is "-1".
            content.setCtmId(String.valueOf(BaseApp.getInt("store_id", -1)));
            // The in-memory list skips an entry that SearchWord's equals reports as present and
            // puts new ones first. SearchDao.insertWord runs either way.
            if (!histroyList.contains(content)) {
                histroyList.add(0, content);
            }
            SearchDao.insertWord(content);
            notifyData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_left_back:
                finish();
                break;
            case R.id.tv_search:
                searchContent();
                break;
            case R.id.img_delete:
                // Clearing history also hides the arrow row and restores the tag limit.
                histroyList.clear();
                SearchDao.deleteCurrentUser();
                notifyData();
                ((View) img_pull_down.getParent()).setVisibility(View.GONE);
                fl_search_records.setLimit(true);
                break;
            case R.id.linear_print_search:
                // Clearing the chip makes notifyText show the edit box again with its previous
                // text, the cursor moved to the end and the keyboard open.
                tv_result.setText("");
                mSearchView.setFocusable(true);
                mSearchView.setSelection(mSearchView.getText().toString().length());
                Util.showSoftInput(this, ll_layout, true);
                notifyText();
                break;
            case R.id.tv_result:
                // Dropping the query clears both chip and box and returns to the idle page.
                // notifyDataSearchPage(2) also detaches the result views.
                tv_result.setText("");
                mSearchView.setText("");
                notifyText();
                notifyDataSearchPage(2);
                break;
            case R.id.img_pull_down:
                // Each tap flips isClick and the limit is set to its opposite, so starting from
                // false the first tap lifts the limit and the next restores it.
                if (isClick) {
                    isClick = false;
                } else {
                    isClick = true;
                }
                fl_search_records.setLimit(isClick ? false : true);
                mRecordsAdapter.notifyDataChanged();
                break;
        }
    }


    @Override
    public void searchData(MbcSearchHotTagResponse mbcSearchResponse) {
        // Hot tags are refilled only when the response has a non-empty list. History is reloaded
        // from SearchDao on every call.
        hotSearchList.clear();
        histroyList = SearchDao.queryCurrentList();
        notifyData();
        if (mbcSearchResponse.getData() != null) {
            if (mbcSearchResponse.getData().size() > 0) {
                hotSearchList.addAll(mbcSearchResponse.getData());
                hotSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateUI(MbcSearchResponse searchResponse) {
        // Both refresh and load-more indicators are stopped here, whichever one started the
        // request.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadMore();
        // Page 1 replaces the whole list. Load-more pages are appended after the rows already shown.
        if (page == 1) {
            contentList.clear();
        }
        if (searchResponse.getData() != null) {
            // Brands and the separator come only from page 1. Example: 2 brands and 5 goods give
            // brand, brand, separator, then 5 goods rows. With no brands the list is still empty
            // at the separator check, so goods start at row 0.
            if (page == 1 && searchResponse.getData().getBrandList() != null) {
                if (searchResponse.getData().getBrandList().size() > 0) {
                    for (int i = 0; i < searchResponse.getData().getBrandList().size(); i++) {
                        contentList.add(new RecycleViewTypeData(searchResponse.getData().getBrandList().get(i), 2));
                    }
                }
            }
            if (page == 1 && contentList != null) {
                if (contentList.size() > 0) {
                    contentList.add(new RecycleViewTypeData("", 3));
                }
            }
            if (searchResponse.getData().getGoodsList() != null) {
                if (searchResponse.getData().getGoodsList().size() > 0) {
                    for (int i = 0; i < searchResponse.getData().getGoodsList().size(); i++) {
                        contentList.add(new RecycleViewTypeData(searchResponse.getData().getGoodsList().get(i), 1));
                    }
                }
            }
        }
        notifyDataSearchPage(1);
    }

    private void notifyDataSearchPage(int updateTag) {
        // Clearing first detaches includeSearchLayout and notResultView, which must have no parent
        // before ViewGroup.addView takes them again.
        linear_add_result.removeAllViews();
        // updateTag 1 hides the idle page and shows results, or the empty view when contentList is
        // empty. Any other value shows the idle page.
        if (updateTag == 1) {
            ll_layout.setVisibility(View.GONE);
            if (contentList != null && contentList.size() > 0) {
                linear_add_result.setGravity(Gravity.TOP);
                linear_add_result.addView(includeSearchLayout);
            } else {
                linear_add_result.setGravity(Gravity.CENTER);
                linear_add_result.addView(notResultView);
            }
            searchSuccessAdapter.notifyDataSetChanged();
        } else {
            ll_layout.setVisibility(View.VISIBLE);
        }
    }

    private void notifyText(){
        // An empty chip means no active query, so the edit box is shown; otherwise the chip takes
        // its place.
        if("".equals(tv_result.getText().toString())){
            horizontalScrollView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
        }else{
            mSearchView.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
    }

    private void notifyData() {
        // History tags are hidden when the list is null or empty. The adapter step is skipped
        // while initDatas has not yet created mRecordsAdapter.
        if (histroyList != null) {
            if (histroyList.size() > 0) {
                fl_search_records.setVisibility(View.VISIBLE);
            } else {
                fl_search_records.setVisibility(View.GONE);
            }
        } else {
            fl_search_records.setVisibility(View.GONE);
        }
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(histroyList);
            mRecordsAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 of the current box text, and updateUI then replaces all
        // rows.
        page = 1;
        mPresenter.searchContent(mSearchView.getText().toString().trim(), page, pagesize, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only goods rows are counted; brand rows and the separator are skipped. With 10 goods,
        // page 2 is requested, and 7 goods end paging. An empty list (0 % 10 == 0) also requests
        // the next page.
        if (contentList != null && goodsCount() % pagesize == 0) {
            page++;
            mPresenter.searchContent(mSearchView.getText().toString().trim(), page, pagesize, "");
        } else {
            mRefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Walks contentList once, counting only dataType 1 rows.
     */
    private int goodsCount() {
        int count = 0;
        for (RecycleViewTypeData data : contentList) {
            if (data.getDataType() == 1) {
                count++;
            }
        }
        return count;
    }

}
