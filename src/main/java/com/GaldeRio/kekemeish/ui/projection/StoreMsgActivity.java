/*
 * Shows a paged list of push messages for one category, chosen by the "position" extra, which maps
 * to a comma-separated type string and a title. Pages are requested from the presenter with
 * perPage, lastId and type. updateUI(PushStoreMsgResponseDto) clears the list when lastId is 0 and
 * appends otherwise. Pull-to-refresh resets lastId to 0, while load-more uses the id of the last
 * loaded item as the cursor. Tapping a message routes by its titleid to a detail screen.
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
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.PushMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.SystemMsgDetailResponseDto;
import com.GaldeRio.kekemeish.decoupled.PushMsgContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.PushMsgPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.StoreMsgRecycleAdapter;
import com.GaldeRio.kekemeish.ui.pay.PaymentListsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class StoreMsgActivity extends BaseActivity<PushMsgPresenterCompl> implements PushMsgContacts.PushMsgView, OnRefreshLoadMoreListener {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private StoreMsgRecycleAdapter adapter;
    /**
     * Page size sent with each request; onLoadMore also uses it to tell whether the last page came
     * back full.
     */
    private int perPage = 10;
    /**
     * Paging cursor: 0 means the first page and makes the response handler replace the list rather
     * than append to it.
     */
    private int lastId = 0;
    /**
     * The default matches position 1. A position outside 1 to 6 keeps this type and sets no title.
     */
    private String type = "4,12";
    private ArrayList<PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto> storeMsgList;
    private LinearLayout ll_nulldata_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new PushMsgPresenterCompl(this));

        mRecycleView = findViewById(R.id.mRecycleView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        int position = bundle.getInt("position");
        if (position == 1) {
            type = "4,12";
            setTitleBar(txtTitle, R.string.title_store_msg, null);
        } else if (position == 2) {
            type = "1,11";
            setTitleBar(txtTitle, R.string.title_order_msg, null);
        } else if (position == 3) {
            type = "2,6";
            setTitleBar(txtTitle, R.string.title_appointment_msg, null);
        } else if (position == 4) {
            type = "5";
            setTitleBar(txtTitle, R.string.title_serve_msg, null);
        } else if (position == 5) {
            type = "9,10";
            setTitleBar(txtTitle, R.string.title_income_msg, null);
        } else if (position == 6) {
            type = "7";
            setTitleBar(txtTitle, R.string.title_live_msg, null);
        }
        mPresenter.getStoreMsg(perPage, lastId, type);
        storeMsgList = new ArrayList<>();
        adapter = new StoreMsgRecycleAdapter(this, storeMsgList, R.layout.store_msg_item);

        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                setView(position);
            }
        });
    }

    private void setView(int position) {
        // Routing by titleid works as follows. 1 opens the order detail with index 1, while 2 and
        // 5 open it with index 3. 4 opens a customer's info when is_staff is 1, and the visitor
        // screen with tag 2 otherwise. 7 returns result 400 to HomeActivity, 10 opens the payment
        // list, 11 opens the comment screen, and 12 opens either a customer by userid or a
        // customer's info. Any other titleid does nothing.
        Integer titleid = storeMsgList.get(position).getTitleid();
        Bundle bundle = new Bundle();
        if (titleid == 1) {
            //下单消息
            bundle.putInt("order_id", storeMsgList.get(position).getOtherid());
            bundle.putInt("index", 1);
            startActivity(OrderDetailActivity.class, bundle);

        } else if (titleid == 2) {
            //预约消息
            bundle.putInt("order_id", storeMsgList.get(position).getOtherid());
            bundle.putInt("index", 3);
            startActivity(OrderDetailActivity.class, bundle);
        } else if (titleid == 4) {
            //客户消息
            if(storeMsgList.get(position).getIs_staff() == 1){
                bundle.putInt("custom_id",storeMsgList.get(position).getOtherid());
                startActivity(CustomInfoActivity.class,bundle);
            }else{
                bundle.putInt("tag",2);
                startActivity(VisitorTypeActivity.class,bundle);
            }
        } else if (titleid == 5) {
            //服务消息
            bundle.putInt("order_id", storeMsgList.get(position).getOtherid());
            bundle.putInt("index",3);
            startActivity(OrderDetailActivity.class, bundle);
        } else if (titleid == 7) {
            // The result is set before popping back, so HomeActivity's caller chain sees code 400
            // for this message type.
            setResult(400);
            StackManager.getInstance().popTopActivitys(HomeActivity.class);
        } else if (titleid == 10) {
            //收入消息
            startActivity(PaymentListsActivity.class, bundle);
        } else if (titleid == 11) {
            // The comment screen takes its id as a String, so otherid is converted here.
            bundle.putString("comment_id", String.valueOf(storeMsgList.get(position).getOtherid()));
            bundle.putInt("type", 2);
            startActivity(OrderCommentActivity.class, bundle);
        } else if (titleid == 12) {
            // An otherid of 0 falls back to the sender's userid, passed as a String "id" to
            // HisCustomerActivity.
            if(storeMsgList.get(position).getOtherid() == 0){
                bundle.putString("id",String.valueOf(storeMsgList.get(position).getUserid()));
                startActivity(HisCustomerActivity.class,bundle);
            }else{
                bundle.putInt("custom_id",storeMsgList.get(position).getOtherid());
                startActivity(CustomInfoActivity.class,bundle);
            }

        }
    }

    /**
     * The other PushMsgView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(PushMsgResponseDto responseDto) {

    }

    @Override
    public void updateUI(PushStoreMsgResponseDto pushMsgResponseDto) {
        // lastId is only 0 on the first load or after a refresh, so those responses replace the
        // list while load-more responses append.
        if (lastId == 0) {
            storeMsgList.clear();
        }
        // For an empty page, the empty-state view is shown only when nothing has been loaded at
        // all. An empty load-more page keeps the existing rows visible.
        if (pushMsgResponseDto.getData() != null && pushMsgResponseDto.getData().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            storeMsgList.addAll(pushMsgResponseDto.getData());
        } else {
            if (storeMsgList.size() <= 0) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI(PushSystemMsgResponseDto responseDto) {

    }

    @Override
    public void updateUI(SystemMsgDetailResponseDto responseDto) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        lastId = 0;
        mPresenter.getStoreMsg(perPage, lastId, type);
        // The header is finished right after the request is sent, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (storeMsgList.size() > 0) {
            // A further page is requested only when the count is an exact multiple of perPage. For
            // example, 20 items means the last page was full, so the id of item 19 becomes the
            // cursor. With 17 items the last page was short, so no request is made.
            if (storeMsgList.size() % perPage == 0) {
                lastId = storeMsgList.get(storeMsgList.size() - 1).getId();
                mPresenter.getStoreMsg(perPage, lastId, type);
            }
        }
        // The footer is finished in every case, including when no request was sent.
        mRefreshLayout.finishLoadMore();
    }
}
