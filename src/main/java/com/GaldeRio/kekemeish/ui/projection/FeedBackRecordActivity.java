/*
 * Shows a paged list of feedback records and opens a detail screen when a record is tapped. Pages
 * are fetched through the presenter's feedBackList(page), and results come back in updateUi, which
 * fills the same datas list the adapter renders. The page field is shared state: the refresh and
 * load-more callbacks set it before each request, and updateUi reads it to choose between
 * replacing and appending. initStaticData uses the RecyclerView and presenter created in
 * initStaticView, so it relies on that method having run first.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.FeedBackDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FeedBackResponseDto;
import com.GaldeRio.kekemeish.decoupled.FeedBackControl;
import com.GaldeRio.kekemeish.presenter.FeedBackPresenterCompl;
import com.GaldeRio.kekemeish.ui.FeedBackDetailsActivity;
import com.GaldeRio.kekemeish.ui.adapter.FeedBackRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FeedBackRecordActivity extends BaseActivity<FeedBackPresenterCompl> implements FeedBackControl.IFeedBack, OnRefreshLoadMoreListener {

    private FeedBackRecordAdapter adapter;
    private List<FeedBackResponseDto.FeedBackResponse> datas;
    private SmartRefreshLayout mRefresh_layout;
    private RecyclerView mRecycleView;
    private LinearLayout linear_content;
    private View not_result_page;
    /**
     * One-based page counter: refresh resets it to 1, load-more increments it, and updateUi clears
     * the list only while it is 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FeedBackPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_feedback_record_title, null);
        linear_content = findViewById(R.id.linear_content);
        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRefresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefresh_layout.setRefreshFooter(new ClassicsFooter(this));
        mRefresh_layout.setOnRefreshLoadMoreListener(this);
        // The empty-state view is built once here but attached to linear_content only when a
        // response brings no data and the list is still empty.
        not_result_page = getNotResultPage("空空如也~");
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The adapter keeps this list instance, so updateUi changes it in place and then notifies
        // the adapter instead of handing over a new list.
        datas = new ArrayList<>();
        adapter = new FeedBackRecordAdapter(this, datas, R.layout.item_feedback_record);
        mRecycleView.setAdapter(adapter);
        mPresenter.feedBackList(page);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose id is null do nothing when tapped; the others pass their id under
                // "opinion_id".
                if (datas.get(position).getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("opinion_id", datas.get(position).getId());
                    startActivity(FeedBackDetailsActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public void updateUi(FeedBackResponseDto feedBackResponseDto) {
        // Page 1 replaces the rows and later pages append: a refresh returning 10 rows leaves 10,
        // and page 2 returning 10 more leaves 20.
        if (page == 1) {
            datas.clear();
        }
        if (feedBackResponseDto.getData() != null) {
            datas.addAll(feedBackResponseDto.getData());
            adapter.notifyDataSetChanged();
        } else {
            // The empty state appears only when nothing is loaded at all; a later page with null
            // data keeps the rows already shown.
            if (datas.size() <= 0) {
                mRefresh_layout.setVisibility(View.GONE);
                linear_content.setGravity(Gravity.CENTER);
                linear_content.addView(not_result_page);
            }
        }
    }

    @Override
    public void updateUi(FeedBackDetailsResponseDto feedBackDetailsResponseDto) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.feedBackList(page);
        // The header is closed as soon as the request is sent, without waiting for its response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A nonzero row count that is a multiple of 10 is treated as a full last page: 20 rows
        // requests page 3, while 25 or 0 rows sends no request.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page++;
            mPresenter.feedBackList(page);
        }
        refreshLayout.finishLoadMore();
    }
}
