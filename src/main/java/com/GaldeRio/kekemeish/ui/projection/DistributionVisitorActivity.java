/*
 * Loads visitors 20 per page into a vertical list and lets the user pick some to hand over to a
 * staff member. Tapping a row toggles its check and mirrors the checked visitors into a horizontal
 * avatar strip backed by mCirlcleList. The select-all button checks every loaded visitor. The
 * hand-over button sends the picked list to CustomTransferStaffListActivity for a result, and
 * result code 200 clears everything and reloads page 1. Extras give tag, which is forwarded on
 * hand-over, and type, which goes to both the presenter and the row adapter.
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
import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.decoupled.IVisitorContacts;
import com.GaldeRio.kekemeish.presenter.VisitorPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CircleViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 考客分配
 */

public class DistributionVisitorActivity extends BaseActivity<VisitorPresenterCompl> implements
        IVisitorContacts.IVisitorView, OnLoadMoreListener {
    private RecyclerView mRecycleView, imgRecycleView;
    private VisitorAdapter adapter;
    private List<VisitorResponse.VisitorResponseDto> mVisitorList;
    private Button btn_complete, btn_hand_over;
    private LinearLayout linear_select;
    /**
     * Page number sent to the presenter. It starts at 1, onLoadMore raises it, an empty page steps
     * it back, and a finished transfer resets it to 1.
     */
    private int lastId = 1;
    /**
     * Read from extras, default 0; only the value 2 is forwarded unchanged on hand-over.
     */
    private int tag = 0;
    private boolean isSelect;
    private CircleViewAdapter circleAdapter;
    private SmartRefreshLayout refresh_layout;
    /**
     * Picked visitors held as the same objects found in mVisitorList, which is what lets remove
     * and indexOf match them.
     */
    private ArrayList<VisitorResponse.VisitorResponseDto> mCirlcleList;
    /**
     * Defaults to 3 when the extras lack the key.
     */
    private int type = 3;
    private LinearLayout linear_not_page;
    private View not_view_Page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new VisitorPresenterCompl(this));
        setTitleBar(txtTitle,R.string.txt_title_visitor_list,null);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        imgRecycleView = findViewById(R.id.imgRecycleView);
        btn_complete = findViewById(R.id.btn_complete);
        btn_hand_over = findViewById(R.id.btn_hand_over);
        linear_select = findViewById(R.id.linear_select);
        linear_not_page= findViewById(R.id.linear_not_page);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动，默认纵向
        imgRecycleView.setLayoutManager(mLayoutManager);
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnLoadMoreListener(this);
        btn_complete.setOnClickListener(this);
        btn_hand_over.setOnClickListener(this);
        // Empty-result view made once here and added to or removed from linear_not_page by
        // updateUI.
        not_view_Page = getNotResultPage("空空如也~");
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            tag = intent.getExtras().getInt("tag");
            type = intent.getExtras().getInt("type", 3);
        }
        // First request asks for page 1 with 20 visitors.
        mPresenter.getvisitorList(20, lastId, type);
        mVisitorList = new ArrayList<>();
        adapter = new VisitorAdapter(this, mVisitorList, R.layout.adapter_visitor_item, type);
        mRecycleView.setAdapter(adapter);
        mCirlcleList = new ArrayList<>();
        circleAdapter = new CircleViewAdapter(this, mCirlcleList, R.layout.recycle_circle_item);
        imgRecycleView.setAdapter(circleAdapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectItem(position);
                isSelect = true;
                // The adapter's check map is read after setSelectItem, so this branch sees the
                // row's state after the tap; a null or false entry means it is now unchecked and
                // is removed from the strip.
                if (adapter.getIsCheckMap().get(position) == null || !adapter.getIsCheckMap().get(position)) { // 如果当前的条目没有被选中
                    mCirlcleList.remove(mVisitorList.get(position));
                    circleAdapter.notifyDataSetChanged();
                } else {
                    mCirlcleList.add(mVisitorList.get(position));
                    circleAdapter.notifyDataSetChanged();
                }
                // While anything is picked, the selection panel shows and the strip scrolls to the
                // newest avatar; when nothing is picked, the select-all button returns.
                if (circleAdapter.getItemCount() != 0) {
                    setSelectStatus(true);
                    imgRecycleView.smoothScrollToPosition(circleAdapter.getItemCount() - 1);
                } else {
                    setSelectStatus(false);
                }
                btn_hand_over.setText("移交（" + mCirlcleList.size() + "）");
            }
        });
        circleAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an avatar scrolls the main list so that visitor sits at the top (offset
                // 0); an index of -1 means it is no longer loaded, and no scroll happens.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                //第一个参数是要跳转到的位置，第二个参数是偏移量,这里设置置顶
                int index = mVisitorList.indexOf(mCirlcleList.get(position));
                if (index >= 0) {
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
    }


    @Override
    public void updateUI(VisitorResponse visitorResponse) {
        if (lastId == 0) {
            mVisitorList.clear();
        }
        if (visitorResponse != null) {
            // The placeholder is removed before the branches decide whether to add it again, which
            // keeps at most one copy attached.
            linear_not_page.removeView(not_view_Page);
            if (visitorResponse.getData() != null && visitorResponse.getData().size() > 0) {
                // The select-all button stays hidden while a selection exists.
                if (mCirlcleList.size() > 0) {
                    btn_complete.setVisibility(View.GONE);
                } else {
                    btn_complete.setVisibility(View.VISIBLE);
                }
                mVisitorList.addAll(visitorResponse.getData());
            } else if (mVisitorList.size() <= 0) {
                linear_not_page.addView(not_view_Page);
                btn_complete.setVisibility(View.GONE);
            } else if (lastId > 1) {
                lastId--;
            }
        }
        // Notifies on every callback, including a null response, so any clearing above is
        // reflected.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                isSelect = true;
                // Checks every loaded row and copies all loaded visitors into the strip. The count
                // label uses the loaded total, not the server total.
                adapter.selectAll();
                setSelectStatus(isSelect);
                btn_hand_over.setText("移交（" + mVisitorList.size() + "）");
                circleAdapter.addAllItem(mVisitorList);
                break;
            case R.id.btn_hand_over:
                Bundle bundle = new Bundle();
                bundle.putSerializable("customList", mCirlcleList);
                // tag 2 is passed as is; otherwise tag 1 is sent only when exactly one visitor is
                // loaded, and no tag is sent in other cases.
                if (tag == 2) {
                    bundle.putInt("tag", tag);
                } else {
                    if (mVisitorList.size() == 1) {
                        bundle.putInt("tag", 1);
                    }
                }
                // Request code is 201, but onActivityResult switches on the result code, not the
                // request code.
                startActivityForResult(CustomTransferStaffListActivity.class, bundle,201);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the select-all button and the selection panel: exactly one of the two is visible.
     */
    public void setSelectStatus(boolean isSelect) {
        btn_complete.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        linear_select.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled. It clears both lists, the hand-over label and the
        // panel, calls adapter.getIniMap, and requests page 1 again. Other result codes leave the
        // screen as it is.
        switch (resultCode) {
            case 200:
                lastId = 1;
                adapter.getIniMap();
                mCirlcleList.clear();
                mVisitorList.clear();
                adapter.notifyDataSetChanged();
                circleAdapter.notifyDataSetChanged();
                btn_hand_over.setText("移交");
                linear_select.setVisibility(View.GONE);
                mPresenter.getvisitorList(20, lastId, type);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page only when the loaded count is a multiple of 20. With 40 loaded it
        // asks for page 3; with 35 it does not ask. An empty list also passes this test.
        if (mVisitorList.size() % 20 == 0) {
            ++lastId;
            mPresenter.getvisitorList(20, lastId, type);
        }
        // The footer is stopped at once, before any response arrives.
        refreshLayout.finishLoadMore();
    }
}
