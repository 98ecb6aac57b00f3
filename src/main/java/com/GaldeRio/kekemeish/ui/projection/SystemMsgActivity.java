/*
 * Lists system messages a page at a time in a RecyclerView and opens a tapped message in
 * SystemMsgWebActivity. The presenter delivers pages to updateUI(PushSystemMsgResponseDto), and
 * the other updateUI overloads do nothing here. lastId works as a cursor: 0 means the first page,
 * which replaces the list, and any other value means the next page, which is appended. Loading
 * more is asked for only when the list size is a nonzero multiple of 20, which means the last page
 * came back full.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.PushMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.SystemMsgDetailResponseDto;
import com.GaldeRio.kekemeish.decoupled.PushMsgContacts;
import com.GaldeRio.kekemeish.presenter.PushMsgPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.SystemMsgRecycleAdapter;
import com.GaldeRio.kekemeish.ui.web.SystemMsgWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SystemMsgActivity extends BaseActivity<PushMsgPresenterCompl> implements PushMsgContacts.PushMsgView, OnLoadMoreListener, OnRefreshListener {
	// 渲染控件
	private RecyclerView mRecycleView;
	// 适配器
	private SystemMsgRecycleAdapter adapter;
	// 刷新控件
	private SmartRefreshLayout refresh_layout;

	private Notification notify;

	/**
	 * Page size sent on load-more. The first page and refresh use the literal 20 instead.
	 */
	private int perPage = 20;
	/**
	 * Id of the last loaded message when the next page was asked for, and 0 before that.
	 */
	private int lastId = 0;
	/**
	 * The same list instance is shared with the adapter, so updateUI changes it in place and then
	 * notifies.
	 */
	private ArrayList<PushSystemMsgResponseDto.PushSystemMsgResponseBodyDto> mSystemMsgList;
	/**
	 * The last page received. Load-more does nothing until one has arrived.
	 */
	private PushSystemMsgResponseDto responseDto;

	@Override
	public int getLayoutId() {
		return R.layout.activity_recycle_view_list;
	}

	@Override
	protected void initStaticView() {
		super.initStaticView();
		setTitleBar(txtTitle, R.string.title_system_msg, null);

		// Creates mPresenter, which initStaticData uses.
		createPresenter(new PushMsgPresenterCompl(this));

		mRecycleView = findViewById(R.id.mRecycleView);
		refresh_layout = findViewById(R.id.refresh_layout);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycleView.setLayoutManager(manager);
		refresh_layout.setEnableLoadMore(true);
		refresh_layout.setOnLoadMoreListener(this);
		refresh_layout.setOnRefreshListener(this);
		// Pull-to-refresh is turned off, so onRefresh only runs if this is turned back on.
		refresh_layout.setEnableRefresh(false);
		refresh_layout.setRefreshFooter(new ClassicsFooter(this));
		refresh_layout.setEnableScrollContentWhenLoaded(true);//刷新完成时，是否平滑的滚动显示新的内容
		refresh_layout.setEnableHeaderTranslationContent(true); //下拉Header的时候是否同时拖动内容
		refresh_layout.setEnableFooterTranslationContent(true);//上拉Footer的时候是否同时拖动内容
		notify = new Notification();

	}

	@Override
	protected void initStaticData(Intent intent, Bundle savedInstanceState) {
		super.initStaticData(intent, savedInstanceState);
		// Asks for the first page with cursor 0.
		mPresenter.getSystemMsg(20, lastId);
		mSystemMsgList = new ArrayList<>();
		adapter = new SystemMsgRecycleAdapter(this, mSystemMsgList, R.layout.system_msg_item);
		mRecycleView.setAdapter(adapter);

		//recyclerView 的点击事件监听
		adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				Bundle bundle = new Bundle();
				// The detail URL is built from the tapped message's id and the staff id, and
				// position indexes mSystemMsgList.
				bundle.putString("url", "http://app.kekemei.example/kkmnew/public/v325/h5/newsCnt/id/" + mSystemMsgList.get(position).getId() + "/userid/" + getStaff_id() + "/type/1");
				bundle.putString("title", mSystemMsgList.get(position).getTitle());
				bundle.putString("id", String.valueOf(mSystemMsgList.get(position).getId()));
				bundle.putString("imgUrl", mSystemMsgList.get(position).getPhoto());
				bundle.putString("content", mSystemMsgList.get(position).getContent());
				startActivity(SystemMsgWebActivity.class, bundle);
			}
		});
	}

	@Override
	public void updateUI() {

	}

	@Override
	public void updateUI(PushMsgResponseDto responseDto) {

	}

	@Override
	public void updateUI(PushStoreMsgResponseDto pushMsgResponseDto) {

	}

	@Override
	public void updateUI(PushSystemMsgResponseDto responseDto) {
		// A null response leaves the list as it was.
		if (responseDto != null) {
			this.responseDto = responseDto;
			// A cursor of 0 means a fresh first page, so old items are dropped before adding.
			if (lastId == 0) {
				mSystemMsgList.clear();
			}
			// Empty or missing data adds nothing, but the adapter is still notified.
			if (responseDto.getData() != null && responseDto.getData().size() > 0) {
				mSystemMsgList.addAll(responseDto.getData());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateUI(SystemMsgDetailResponseDto responseDto) {

	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		int size = mSystemMsgList.size();
		// For example, 40 items gives 40 % 20 == 0, so the id of item 39 becomes the cursor and
		// the next page is asked for. With 35 items no request is made.
		if (size > 0 && size % 20 == 0 && responseDto != null) {
			lastId = mSystemMsgList.get(size - 1).getId();
			mPresenter.getSystemMsg(perPage, lastId);
		}
		// Ends the footer animation right away, without waiting for the response.
		refreshLayout.finishLoadMore();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Resetting the cursor makes updateUI clear the list when the page arrives.
		lastId = 0;
		mPresenter.getSystemMsg(20, lastId);
		refreshLayout.finishRefresh();
	}

}
