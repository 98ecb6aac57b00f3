/*
 * Loads a paged list of items through the presenter, shows it with ChoiceSmallAppitemAdapter, and
 * lets the user return any row whose is_used is not 1. The page field is the shared cursor:
 * onResume resets it to 1 and reloads, onLoadMore advances it, and updataUi uses it to choose
 * between replacing and appending. Adding an item opens another screen, and coming back runs
 * onResume, which reloads from page 1.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.decoupled.ChoiceSmallAppItemControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.ChoiceSmallAppItemPresenterCompl;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one mini-program item and returns it under "item_data" with result code
 * MSG.SMALLAPP_RETURN_ITEM. Pages load 10 rows at a time.
 */
public class ChoiceSmallAppitemActivity extends BaseActivity<ChoiceSmallAppItemPresenterCompl> implements ChoiceSmallAppItemControl.IChoiceSmallAppItemView, OnLoadMoreListener {

    /**
     * Page number of the latest request. It starts at 1, and updataUi rolls it back when a later
     * page comes back empty.
     */
    private int page = 1;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_nulldata_layout;
    private Button btn_add_project;
    private ChoiceSmallAppitemAdapter adapter;
    /**
     * Shared with the adapter, which reads rows by position from this same list.
     */
    private List<ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse> datas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_smallappitem;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ChoiceSmallAppItemPresenterCompl(this));
        setTitleBarNoLeft(txtTitle, "挑选项目", new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        btn_add_project = findViewById(R.id.btn_add_project);

        // Only pull-up loading is active and pull-down refresh is off, so full reloads come from
        // onResume.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载释放之后滚动内容显示新数据
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移内容
        refresh_layout.setEnableFooterTranslationContent(true);//设置是否上拉Footer的时候向上平移内容

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        btn_add_project.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        adapter = new ChoiceSmallAppitemAdapter(this, datas, R.layout.item_choice_smallappitem);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on rows whose is_used is 1 do nothing. Any other value returns the row and
                // closes the screen.
                if (datas.get(position).getIs_used() != 1) {
                    Bundle bundle = new Bundle();
                    // The row is cast to Serializable to go into the bundle, so the response class
                    // must implement it or the cast throws.
                    bundle.putSerializable("item_data", (Serializable) datas.get(position));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(MSG.SMALLAPP_RETURN_ITEM, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so the list always restarts from page 1, for
        // example after an item has been added.
        page = 1;
        mPresenter.itemlist(page);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_add_project://去立即添加项目
                startActivity(AddSmallAppItemActivity.class);
                break;
        }
    }

    //刷新、添加数据
    @Override
    public void updataUi(ChoiceSmallAppitemResponseDto choiceSmallAppitemResponseDto) {
        // first page replaces the list instead of appending to it
        if (page == 1) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        if (choiceSmallAppitemResponseDto.getData() != null && choiceSmallAppitemResponseDto.getData().size() > 0) {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            datas.addAll(choiceSmallAppitemResponseDto.getData());
            adapter.notifyDataSetChanged();
        } else if (datas.size() <= 0) {
            refresh_layout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);

        } else if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (datas.size() > 0) {
            // A full page is taken to hold 10 rows, and a row count not divisible by 10 means the
            // last page was short. For example, 20 rows request page 3, while 25 rows request
            // nothing.
            if (datas.size() % 10 == 0) {
                page += 1;
                mPresenter.itemlist(page);
            }
        }
        // The footer closes immediately, not when the page arrives.
        refreshLayout.finishLoadMore();
    }
}
