/*
 * Lists all comments for one project, fetched from the presenter in batches keyed by the id of the
 * last comment already shown. A lastId of 0 asks for a fresh first batch, and updateUI then
 * replaces the list instead of appending to it. Loading more moves lastId to the last loaded
 * comment. A result code of 152 from a launched screen resets lastId and reloads from the start.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.decoupled.CommentControl;
import com.GaldeRio.kekemeish.presenter.CommentPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目全部评论
 */

public class ProjectCommentActivity extends BaseActivity<CommentPresenterCompl> implements CommentControl.ICommnentView, OnLoadMoreListener {
    private RecyclerView rc_publicpraise;
    private CommentAdapter adapter;
    private List<CommentListDto.CommentDetailsDto> commentDetailsDto;
    /**
     * Project id from the launch extras; the first request is sent even when there are no extras.
     */
    private String id;
    /**
     * Paging cursor: 0 requests the first batch; any other value is the id of the last comment
     * held.
     */
    private String lastId="0";
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_nulldata_layout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CommentPresenterCompl(this));
        setTitleBar(txtTitle,"全部点评",null);
        refresh_layout = findViewById(R.id.refresh_layout);
        rc_publicpraise = findViewById(R.id.mRecycleView);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        rc_publicpraise.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);//是否启用下拉刷新功能
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if(intent.getExtras()!=null){
            id =intent.getExtras().getString("id");

        }
        mPresenter.getProjectComment(id,lastId);
        commentDetailsDto = new ArrayList<>();
        adapter = new CommentAdapter(ProjectCommentActivity.this, commentDetailsDto, R.layout.item_comment);
        rc_publicpraise.setAdapter(adapter);

    }

    @Override
    public void updateUI(CommentListDto commentListDto) {
        // A cursor of 0 means a first batch or a reload, so the old comments are dropped before
        // the new ones are added.
        if(lastId.equals("0")){
            commentDetailsDto.clear();
        }
        if(commentListDto.getData().size()>0){
            ll_nulldata_layout.setVisibility(View.GONE);
            commentDetailsDto.addAll(commentListDto.getData());
        }else if(commentDetailsDto.size()<=0){
            refresh_layout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCommentCnt(OrderEvaluateDetailsRespone orderEvaluateDetailsRespone) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 152 resets the cursor, so the response clears the list in updateUI and
        // refills it from the first batch.
        if(resultCode==152)
        {
            lastId="0";
            mPresenter.getProjectComment(id,lastId);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A batch is taken as 20 comments, so another is requested only when the count is a
        // positive multiple of 20. With 40 held, lastId becomes the 40th comment's id; with 35,
        // nothing is requested.
        if(commentDetailsDto.size()>0&&commentDetailsDto.size()%20==0){
        lastId = commentDetailsDto.get(commentDetailsDto.size()-1).getId();
        mPresenter.getProjectComment(id,lastId);
        }
        // The footer is closed at once on both branches; new comments show whenever updateUI runs.
        refreshLayout.finishLoadMore();
    }
}
