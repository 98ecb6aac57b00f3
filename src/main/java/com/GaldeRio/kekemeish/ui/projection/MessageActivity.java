/*
 * Shows a pull-to-refresh list of message categories built from one presenter call, getMsgCenter,
 * made on every onResume and on each pull. The presenter answers through
 * updateUI(PushMsgResponseDto), which stops the spinner, rebuilds msgList in place as seven rows
 * in a fixed order and notifies the adapter. A click reads the tapped row's stored index to choose
 * the screen to open. The other updateUI overloads belong to the shared view interface and do
 * nothing here.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.MassageCenterResponse;
import com.GaldeRio.kekemeish.bean.response.PushMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.SystemMsgDetailResponseDto;
import com.GaldeRio.kekemeish.decoupled.PushMsgContacts;
import com.GaldeRio.kekemeish.presenter.PushMsgPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.MassageCenterAdapter;
import com.GaldeRio.kekemeish.ui.mbc.MbcMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Message centre: one row per message category with its unread count and latest message. System
 * messages open SystemMsgActivity, the store categories open StoreMsgActivity with their
 * "position" (1 store, 2 order, 3 appointment, 4 service, 5 income) and the mall purchases open
 * MbcMessageActivity. The counts are reloaded on every return to this screen.
 */
public class MessageActivity extends BaseActivity<PushMsgPresenterCompl> implements PushMsgContacts.PushMsgView, OnRefreshListener {

    /**
     * Row index of the system messages and of the mall messages; 1 to 5 are StoreMsgActivity
     * positions.
     */
    private static final int INDEX_SYSTEM = 0;
    /**
     * Kept outside 1 to 5 so the click handler never sends the mall row to StoreMsgActivity.
     */
    private static final int INDEX_MALL = 7;

    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    /**
     * Shared by reference with the adapter and refilled in place, so the adapter sees each reload
     * without being recreated.
     */
    private ArrayList<MassageCenterResponse> msgList;
    private MassageCenterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "消息中心", null);
        // The presenter has to exist before onResume calls mPresenter.getMsgCenter.
        createPresenter(new PushMsgPresenterCompl(this));

        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        // Only pull-down refresh is offered; the categories are a fixed set with no further pages.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        msgList = new ArrayList<>();
        adapter = new MassageCenterAdapter(this, msgList, R.layout.item_message_center);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's own index, not its list position, decides the target, so the routing
                // holds however the rows are ordered.
                int index = msgList.get(position).getIndex();
                if (index == INDEX_SYSTEM) {
                    startActivity(SystemMsgActivity.class);
                } else if (index == INDEX_MALL) {
                    startActivity(MbcMessageActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", index);
                    startActivity(StoreMsgActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the counts after returning from any screen opened
        // from here.
        mPresenter.getMsgCenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getMsgCenter();
    }

    @Override
    public void updateUI(PushMsgResponseDto responseDto) {
        // The spinner is stopped before the null check, so an empty answer still ends a pull
        // refresh.
        refresh_layout.finishRefresh();
        if (responseDto == null || responseDto.getData() == null) {
            return;
        }
        PushMsgResponseDto.PushMsgResponseBodyDto body = responseDto.getData();
        // Clearing only after the check means an answer without data keeps the previous rows,
        // while a good answer replaces all of them.
        msgList.clear();
        addCategory(INDEX_SYSTEM, getString(R.string.title_system_msg), R.drawable.icon_tools_title, body.getSysCount(), body.getSysMessage());
        addCategory(1, getString(R.string.title_store_msg), R.drawable.icon_home_store, body.getStoreCount(), body.getStoreMessage());
        addCategory(2, getString(R.string.title_order_msg), R.drawable.icon_home_order, body.getOrderCount(), body.getOrderMessage());
        addCategory(3, getString(R.string.title_appointment_msg), R.drawable.icon_home_subscribe, body.getCtmstaffCount(), body.getCtmstaffMessage());
        addCategory(4, getString(R.string.title_serve_msg), R.drawable.icon_home_staff, body.getServeCount(), body.getServeMessage());
        addCategory(5, getString(R.string.title_income_msg), R.drawable.ic_money, body.getIncomeCount(), body.getIncomeMessage());
        addCategory(INDEX_MALL, "我购买的", R.drawable.gouwuche_scroll, body.getMbcCount(), body.getMbcMessage());
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one row. A category without messages still shows, with a "暂无消息" line.
     */
    private void addCategory(int index, String title, int drawable, Integer count,
                             PushMsgResponseDto.PushMsgResponseBodyDto.PushStoreMsgResponse last) {
        MassageCenterResponse item = new MassageCenterResponse();
        item.setIndex(index);
        item.setTiele(title);
        item.setDrawable(drawable);
        // A missing count shows as 0 unread.
        item.setUnmsg_count(count == null ? 0 : count);
        // The time is taken only together with the content; a row that falls back to "暂无消息" gets
        // no time.
        if (last != null && last.getContent() != null) {
            item.setContent(last.getContent());
            item.setTime(last.getAdd_time());
        } else {
            item.setContent("暂无消息");
        }
        msgList.add(item);
    }

    /**
     * These overloads are required by PushMsgView; this screen shows only the summary, so they are
     * left empty.
     */
    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(PushSystemMsgResponseDto responseDto) {

    }

    @Override
    public void updateUI(PushStoreMsgResponseDto responseDto) {

    }

    @Override
    public void updateUI(SystemMsgDetailResponseDto responseDto) {

    }
}
