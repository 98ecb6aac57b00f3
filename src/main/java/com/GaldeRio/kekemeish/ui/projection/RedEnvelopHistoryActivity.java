/*
 * Lists past red envelopes page by page and opens the claim-record screen for the tapped one.
 * initStaticView sets up the presenter, the views and a refresh layout with load-more only.
 * initStaticData requests page 1, binds the adapter to datas and registers the item click. Replies
 * arrive in updateUI(RedEnvelopResponse), which clears on page 1, appends rows or shows the empty
 * layout, and rolls page back when a later page comes back empty.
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
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.decoupled.RedEnvelopeContacts;
import com.GaldeRio.kekemeish.presenter.RedEnveLopePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.RedEnvelopHistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能描述： 查询历史红包列表
 */
public class RedEnvelopHistoryActivity extends BaseActivity<RedEnveLopePresenterCompl>
                                       implements RedEnvelopeContacts.IRedEnveLopeView,
        OnLoadMoreListener{
    private RedEnvelopHistoryAdapter adapter;
    private RecyclerView mRecycleView;
    private LinearLayout ll_nulldata_layout;
    /**
     * Shared with the adapter and read by the click handler, so an adapter position indexes
     * straight into this list.
     */
    private List<RedEnvelopResponse.RedEnvelopResponseDto> datas;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * There is no pull-down refresh on this page, so page starts at 1 and only load-more moves it.
     */
    private  int page =1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_redenvelop_history;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        //创建
        createPresenter(new RedEnveLopePresenterCompl(this));
        setTitleBar(txtTitle, "历史红包", null);
        mRefreshLayout  = findViewById(R.id.mRefreshLayout);
        mRecycleView =findViewById(R.id.mRecycleView);
        ll_nulldata_layout =findViewById(R.id.ll_nulldata_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableFooterTranslationContent(true);
        // Only load-more is registered; no refresh listener is set here.
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //初始化列表数据
        mPresenter.redEnvelopList(page,2);
        datas =new ArrayList<>();
        adapter =new RedEnvelopHistoryAdapter(this,datas,R.layout.item_redenvelop_history);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle =new Bundle();
                // The id goes under "redpacket_id", the key RedEnvelopGetListActivity reads from
                // its extras.
                bundle.putString("redpacket_id",datas.get(position).getId());
                startActivity(RedEnvelopGetListActivity.class,bundle);
            }
        });
    }

    @Override
    public void updateUI(RedEnvelopResponse response) {

        // Clearing happens before the null check, so a null reply for page 1 still empties the
        // list.
        if (page==1){
            datas.clear();
        }
        if (response!=null){
            if (response.getData()!=null&&response.getData().size()>0){
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
                datas.addAll(response.getData());
            }else {
                // An empty later page keeps the current rows visible and undoes the increment from
                // onLoadMore. For example, page 4 returning nothing sets page back to 3.
                if (datas.size()>0){
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    ll_nulldata_layout.setVisibility(View.GONE);
                    if (page > 1) page--;
                }else {
                    // Nothing was ever loaded, so the list is hidden and the empty-data layout is
                    // shown.
                    mRefreshLayout.setVisibility(View.GONE);
                    ll_nulldata_layout.setVisibility(View.VISIBLE);
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Claim-record callback of the shared interface, unused on this screen.
     */
    @Override
    public void updateUI(RedEnvelopGetListBean response) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The same multiple-of-10 test as the claim-record screen: 30 rows asks for page 4, and 25
        // rows asks for nothing.
        if (datas.size()>0&&(datas.size()%10)==0){
            page++;
            mPresenter.redEnvelopList(page,2);
        }
        // The listener is registered on mRefreshLayout, so this closes the same footer at once,
        // before any reply arrives.
        mRefreshLayout.finishLoadMore();
    }
}
