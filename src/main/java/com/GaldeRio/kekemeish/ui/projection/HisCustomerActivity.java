/*
 * Shows a paged list of one person's customers; that person's id arrives in the launching intent's
 * extras under "id". initStaticData asks the presenter for the first page with lastId 0, and the
 * presenter answers through updateUi, which appends rows to the list backing the adapter or shows
 * an empty-state page. Pull-up loading asks for the next page, keyed by the id of the last
 * customer loaded. Tapping a row opens a detail screen for that customer's id.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.decoupled.HisCoustomerControl;
import com.GaldeRio.kekemeish.presenter.IHisCoustomerListPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CustomManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: TA的客户
 */
public class HisCustomerActivity extends BaseActivity<IHisCoustomerListPresenterCompl> implements HisCoustomerControl.IHisCoustomerView, OnLoadMoreListener {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private CustomManagerAdapter adapter;
    private List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> mCustomList;
    private View not_result_page;
    /**
     * Owner id from the intent, sent unchanged with every page request.
     */
    private String id;
    /**
     * Paging cursor sent with each request: 0 for the first page, then the id of the last customer
     * in the list.
     */
    private int lastId = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_his_coutomer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // mPresenter is used by initStaticData and onLoadMore, so the presenter is created here
        // during view setup.
        createPresenter(new IHisCoustomerListPresenterCompl(this));
        setTitleBar(txtTitle, "TA的客户", null);
        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Built once here and attached by updateUi only when no customers have loaded.
        not_result_page = getNotResultPage("空空如也~");

        // Only a load-more listener is registered below; no refresh listener is set on this
        // layout.
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must be non-null for this call to succeed; a missing "id" key yields null,
        // which is then passed to every request.
        id = intent.getExtras().getString("id");
        mPresenter.getHisCustomList(id,lastId);
        mCustomList = new ArrayList<>();
        adapter = new CustomManagerAdapter(HisCustomerActivity.this, mCustomList, R.layout.adapter_custom_list_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Positions index mCustomList directly, the same list the adapter draws, so they
                // stay aligned because rows are only ever appended.
                bundle.putInt("custom_id",mCustomList.get(position).getId());
                startActivity(CustomInfoActivity.class,bundle);
            }

        });
    }

    @Override
    public void updateUi(CustomManagerResponse.CustomMangerInfo customListInfo) {
        // A non-empty page is appended. A null or empty page shows the placeholder only if nothing
        // has loaded yet, so an empty later page leaves the existing rows on screen.
        if (customListInfo.getData() != null && customListInfo.getData().size() > 0) {
            mCustomList.addAll(customListInfo.getData());
        } else {
            // The -1, -1 layout params are MATCH_PARENT in both directions, so the placeholder
            // covers the whole content area.
            if (mCustomList.size() <= 0)
                addContentView(not_result_page, new ViewGroup.LayoutParams(-1, -1));
        }
        // Redraws the whole list rather than only the newly inserted range.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 满页（20条）时才请求下一页
        if (mCustomList.size() > 0 && mCustomList.size() % 20 == 0) {
            // Example: with 40 rows, 40 % 20 == 0, so lastId becomes the 40th row's id and the
            // next page is requested; with 37 rows the last page was short, so no request is sent.
            lastId = mCustomList.get(mCustomList.size()-1).getId();
            mPresenter.getHisCustomList(id,lastId);
        }
        // Runs whether or not a request was sent, so the footer stops at once instead of waiting
        // for updateUi.
        refreshLayout.finishLoadMore();
    }
}
