/*
 * Shows a paged list from the presenter's smallappList request. A tapped entry opens
 * SmallAppPreviewActivity, and the add button opens AddSmallAppActivity. Every onResume resets to
 * page 1 and reloads, so the list is refreshed after returning from either screen. onLoadMore
 * requests further pages, and updataUi clears the list on page 1 or appends otherwise.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.SmallAppListResponseDto;
import com.GaldeRio.kekemeish.decoupled.SmallAppManageControl;
import com.GaldeRio.kekemeish.presenter.SmallAppPresenterCompl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmallAppActivity extends BaseActivity<SmallAppPresenterCompl> implements SmallAppManageControl.ISmallAppManageView,
        OnLoadMoreListener {
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recyclerview;
    private List<SmallAppListResponseDto.SmallAppListResponse> datas;
    private SmallAppAdapter adapter;
    private Button btn_add;
    private ScrollView scroll_view;
    /**
     * Page of the last request; it is reset to 1 in onResume and advanced only by onLoadMore.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_app;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new SmallAppPresenterCompl(this));
        setTitleBar(txtTitle, "小程序推广管理", null);
        scroll_view = findViewById(R.id.scroll_view);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerview = findViewById(R.id.recyclerview);
        btn_add = findViewById(R.id.btn_add);
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refresh_layout.setOnLoadMoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        btn_add.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        // The adapter holds the same datas list that updataUi changes, so notifyDataSetChanged is
        // enough to show new pages.
        adapter = new SmallAppAdapter(this, datas, R.layout.item_smallapp);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped entry is cast to Serializable and passed whole as the "itemdata"
                // extra.
                bundle.putSerializable("itemdata", (Serializable) datas.get(position));
                startActivity(SmallAppPreviewActivity.class, bundle);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page to 1 makes the next updataUi clear datas instead of appending.
        page = 1;
        mPresenter.smallappList(page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_add", true);
                startActivity(AddSmallAppActivity.class, bundle);
                break;
        }
    }

    @Override
    public void updataUi(SmallAppListResponseDto smallAppListResponseDto) {
        // Page 1 replaces the list and later pages append. A null data list adds nothing but still
        // runs the visibility check below.
        if (page == 1) {
            datas.clear();
        }
        if (smallAppListResponseDto.getData() != null) {
            datas.addAll(smallAppListResponseDto.getData());
            adapter.notifyDataSetChanged();
        }
        // Exactly one of the two views is visible: the refresh layout with the list when it has
        // entries, and scroll_view in its place when the list is empty.
        if (datas.size() > 0) {
            refresh_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        } else {
            refresh_layout.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the list is non-empty and its length is a multiple
        // of 10. With 20 entries the next page is requested; with 15 or 0 entries nothing is.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page++;
            mPresenter.smallappList(page);
        }
        // finishLoadMore is called right away in both cases, so the footer stops loading without
        // waiting for the response.
        refreshLayout.finishLoadMore();
    }
}
