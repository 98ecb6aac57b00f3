/*
 * Shows the paged list of comments for one staff member, whose id comes from the launching
 * intent's "id" extra. initStaticView creates the presenter and the pull-to-refresh layout.
 * initStaticData then reads the id, asks for the first page with cursor "0" and binds the adapter
 * to commentList. The presenter hands each page to updateUi, which appends it. Pull-down restarts
 * from cursor "0", and pull-up sends the last listed comment's id as the cursor.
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
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.decoupled.StaffCommentControl;
import com.GaldeRio.kekemeish.presenter.StaffCommentPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.StaffCommentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 员工详情评论列表
 */
public class StaffCommentListActivity extends BaseActivity<StaffCommentPresenterCompl> implements StaffCommentControl.IStaffCommentView,OnRefreshLoadMoreListener {

	private List<CommentListDto.CommentDetailsDto> commentList;
	private StaffCommentListAdapter adapter;
	/**
	 * Paging cursor sent with each request: "0" asks for the first page, and later it holds the id
	 * of the last comment already listed.
	 */
	private String last_id = "0";
	private View not_result_page;
	private SmartRefreshLayout refresh_layout;
	private String id;
	private RecyclerView mRecycleView;
	@Override
	public int getLayoutId() {
		return R.layout.activity_staff_commentlist;
	}

	@Override
	protected void initStaticView() {
		super.initStaticView();
		createPresenter(new StaffCommentPresenterCompl(this));
		setTitleBar(txtTitle, "全部点评", null);
		refresh_layout = findViewById(R.id.refresh_layout);
		mRecycleView = findViewById(R.id.mRecycleView);
		mRecycleView.setLayoutManager(new LinearLayoutManager(this));
		refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
		refresh_layout.setRefreshFooter(new ClassicsFooter(this));
		refresh_layout.setEnableScrollContentWhenLoaded(true);
		refresh_layout.setEnableHeaderTranslationContent(true);
		refresh_layout.setEnableFooterTranslationContent(true);
		refresh_layout.setOnRefreshLoadMoreListener(this);
		// Built once here and attached only by updateUi, so repeated empty pages reuse this one
		// view.
		not_result_page = getNotResultPage("空空如也~");
	}

	@Override
	protected void initStaticData(Intent intent, Bundle savedInstanceState) {
		super.initStaticData(intent, savedInstanceState);
		Bundle bundle = intent.getExtras();
		id = bundle.getString("id");
		// Relies on mPresenter and mRecycleView having been set in initStaticView.
		mPresenter.staffCommentList(id,last_id);
		commentList = new ArrayList<>();
		adapter = new StaffCommentListAdapter(this, commentList, R.layout.item_staff_comment);
		mRecycleView.setAdapter(adapter);
	}

	@Override
	public void updateUi(CommentListDto commentListDto) {
		if (commentListDto != null) {
			// A null or empty page adds the no-result view at full size (-1 is MATCH_PARENT) over
			// the content, once, and only while no comment is listed. A null dto changes nothing.
			if (commentListDto.getData() == null || commentListDto.getData().size() <= 0) {
				if (commentList.isEmpty() && not_result_page.getParent() == null)
					addContentView(not_result_page, new ViewGroup.LayoutParams(-1, -1));
			} else {
				commentList.addAll(commentListDto.getData());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void showErrorPage(String exception) {

	}


	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// This resets the cursor to its initial "0", clears the list, reloads and closes the header.
		last_id = "0";
		commentList.clear();
		adapter.notifyDataSetChanged();
		mPresenter.staffCommentList(id, last_id);
		refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// A list size that is a multiple of 20 means the last page may have been full, so another
		// page is requested after the last item's id. For example, 40 items fetch the next page,
		// while 35 items (a short last page) or 0 items send nothing.
		if (commentList.size() > 0 && commentList.size()%20==0) {//表示还有潜在的下页
			last_id = commentList.get(commentList.size() - 1).getId();
			mPresenter.staffCommentList(id, last_id);
		}
		// Runs whether or not a request was sent, so the footer closes at once and never waits for
		// the page to arrive.
		refreshLayout.finishLoadMore();
	}
}
