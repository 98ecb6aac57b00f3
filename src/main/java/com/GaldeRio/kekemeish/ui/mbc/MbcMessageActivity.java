/*
 * Shows the user's purchase-order messages as a vertical list that grows by pull-up paging, with
 * pull-down refresh turned off. initStaticView builds the views and the presenter. initStaticData
 * then asks the presenter for page 1 and wires the list and adapter. The presenter answers through
 * updateUI(PushStoreMsgResponseDto), which appends each page into the shared mbcMsgList and
 * refreshes the adapter. onLoadMore raises page and asks for the next one, and tapping a row opens
 * the order detail screen unless the order is flagged deleted.
 */
package com.GaldeRio.kekemeish.ui.mbc;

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
import com.GaldeRio.kekemeish.ui.adapter.StoreMsgRecycleAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderDetailActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class MbcMessageActivity extends BaseActivity<PushMsgPresenterCompl>
        implements PushMsgContacts.PushMsgView,OnLoadMoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private StoreMsgRecycleAdapter adapter;
    /**
     * Shared by the adapter, the click handler and updateUI; each page's rows are appended here in
     * arrival order.
     */
    private ArrayList<PushStoreMsgResponseDto.PushStoreMsgResponseBodyDto> mbcMsgList;
    /**
     * Number of the last page requested; it starts at 1 and only ever rises, by one per accepted
     * load-more.
     */
    private int page=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"我购买的",null);
        // The presenter must exist before initStaticData, which calls mPresenter straight away.
        createPresenter(new PushMsgPresenterCompl(this));

        mRecycleView=findViewById(R.id.mRecycleView);
        mRefreshLayout=findViewById(R.id.refresh_layout);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        //上拉加载更多 禁用下拉刷新
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only pull-up loading is active, so the footer set below is the sole loading indicator.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //加载完成后滚动内容显示新数据
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        //下拉时内容跟随头部移动
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        //上拉时内容跟随底部移动
        mRefreshLayout.setEnableFooterTranslationContent(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent,savedInstanceState);
        // Requests the first page; updateUI adds its rows into mbcMsgList and refreshes the
        // adapter, so both must be ready by the time the response is delivered.
        mPresenter.mbcMsgList(page);

        mbcMsgList=new ArrayList<>();
        adapter=new StoreMsgRecycleAdapter(this,mbcMsgList,R.layout.store_msg_item);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            // Rows whose is_del equals 1 only show a toast; any other value opens
            // MbcOrderDetailActivity with the order id passed as a string under order_id.
            @Override
            public void onItemClick(View view, int position) {
                // is_del
                if (mbcMsgList.get(position).getIs_del()==1){
                    ToastUtils.showLong("该订单已删除");
                }else {
                    // 跳入订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id",String.valueOf(mbcMsgList.get(position).getOrder_id()));
                    startActivity(MbcOrderDetailActivity.class, bundle);
                }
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
        if (null!=pushMsgResponseDto){
            // The list is cleared only when page is 0; since page starts at 1 and is only
            // incremented, every response is appended after the earlier rows.
            if (page==0){
                mbcMsgList.clear();
            }
            // A null or empty data list adds nothing but still triggers the adapter refresh below;
            // a null response is ignored entirely.
            if (null!=pushMsgResponseDto.getData()&&pushMsgResponseDto.getData().size()>0){
                mbcMsgList.addAll(pushMsgResponseDto.getData());
            }
            // 更新消息列表
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI(PushSystemMsgResponseDto responseDto) {

    }

    @Override
    public void updateUI(SystemMsgDetailResponseDto responseDto) {

    }

    /**
     * 上拉加载更多的时候调用
     * @param refreshLayout layout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 请求下一页数据
        if (mbcMsgList.size()%10==0){
            // The next page is requested only when the row count is a multiple of 10. After pages
            // 1 and 2 returned 10 rows each, 20 % 10 is 0, so page becomes 3 and is requested. At
            // 15 rows nothing is requested. An empty list also passes, since 0 % 10 is 0.
            page=page+1;
            mPresenter.mbcMsgList(page);
        }
        // The footer is closed right away whether or not a request went out; new rows appear
        // later, when updateUI runs.
        refreshLayout.finishLoadMore();
    }
}
