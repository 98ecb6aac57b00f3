/*
 * Lists payment records in pages and lets the user filter them by type. updateUI(PayResponse)
 * fills mPayList, and lastId is the paging cursor: 0 starts over and clears the list, while any
 * other value is the id of the last loaded row. Pull-to-refresh, load-more and the title popup all
 * pass type, perPage and lastId to getPayMentList. Tapping a row opens PaymentDetailActivity with
 * that row's id. When nothing is loaded, an empty-state view replaces the refresh layout.
 */
package com.GaldeRio.kekemeish.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.PayDetailsResponse;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.decoupled.PayContacts;
import com.GaldeRio.kekemeish.presenter.PayPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.PayListAdapter;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付明细
 */

public class PaymentListsActivity extends BaseActivity<PayPresenterCompl> implements PayContacts.IPayView ,AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh_layout;
    private LinearLayout linear_content;
    private View not_result_page;
    private TextView tv_title;
    private ListView mListView;
    private PayListAdapter adapter;
    /**
     * Passed to PayListAdapter and afterwards only cleared or appended to, never reassigned, so
     * notifyDataSetChanged refreshes the list the adapter was given.
     */
    private ArrayList<PayResponse.PayResponseBodyDto>mPayList;
    private String []typeArray;
    private List<PopListData> typeData;
    private PopListAdapter popAdapter;
    /**
     * Page size sent with every paged or filtered request.
     */
    private int perPage=10;
    private Integer lastId=0;
    /**
     * Filter index: the position picked in the popup, 0 until the user picks one.
     */
    private int type=0;
    private TextView tv_hint;
    @Override
    public int getLayoutId() {
        return R.layout.activity_list_view;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new PayPresenterCompl(this));
        setTitleBar(txtTitle,R.string.txt_title_pay_list,null);
        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        linear_content = findViewById(R.id.linear_content);
        mListView = findViewById(R.id.mListView);
        tv_hint = findViewById(R.id.tv_hint);
        mListView.setOnItemClickListener(this);
        typeArray=getResources().getStringArray(R.array.poplist);
        typeData=new ArrayList<>();
        // Only the first three entries of the poplist array go into the popup, so the array needs
        // at least three. A popup position is used both as the request type and as an index into
        // typeArray.
        for(int i=0;i<3;i++){
            PopListData data=new PopListData();
            data.setText(typeArray[i]);
            typeData.add(data);
        }
        View view= LayoutInflater.from(this).inflate(R.layout.title_right_icon,null);
        txtTitle.setCustomTitle(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        // Built once; updateUI adds it to and removes it from linear_content as results change.
        not_result_page = getNotResultPage("没有相关的数据呢");
        mRefresh_layout.setRefreshFooter(new ClassicsFooter(this));
        mRefresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表视图
        mRefresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        mRefresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        mRefresh_layout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The first load uses the no-argument overload, while refresh, load-more and filtering use
        // the three-argument one.
        mPresenter.getPayMentList();
        mPayList=new ArrayList<>();
        adapter=new PayListAdapter(this,mPayList);
        mListView.setAdapter(adapter);
    }
    @Override
    public void updateUI(PayResponse listResponse) {
        if (listResponse!=null){
            // A zero cursor means a first page from refresh or a new filter, so old rows are
            // dropped; a non-zero cursor appends to them.
            if (lastId==0){
                mPayList.clear();
            }
            // Removing the empty view first means it is never added twice; removeView does nothing
            // when the view is not a child.
            linear_content.removeView(not_result_page);
            if(listResponse.getData()!=null&&listResponse.getData().size()>0){
                mRefresh_layout.setVisibility(View.VISIBLE);
                mPayList.addAll(listResponse.getData());
                tv_hint.setVisibility(View.VISIBLE);
            }else {//数据为空
                // An empty page marks the footer as having no more data. The empty-state view
                // appears only when the whole list is empty, so an empty later page keeps the rows
                // already shown.
                mRefresh_layout.finishLoadMoreWithNoMoreData();
                if (mPayList.isEmpty()) {
                    tv_hint.setVisibility(View.GONE);
                    mRefresh_layout.setVisibility(View.GONE);
                    linear_content.addView(not_result_page);
                    linear_content.setGravity(Gravity.CENTER);
                }
            }
            notifyAdapterData();
        }
    }

    @Override
    public void updateUI(PayDetailsResponse payDetailsResponse) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_title: //弹出分类
                showPop();
                break;
        }
    }
    /**
     * The null check builds the adapter over mPayList if initStaticData has not created it yet.
     */
    private void notifyAdapterData(){
        if(adapter==null){
            adapter=new PayListAdapter(this,mPayList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's id goes under "pay_id", the key PaymentDetailActivity reads with getInt.
        bundle.putInt("pay_id",mPayList.get(position).getId());
        startActivity(PaymentDetailActivity.class,bundle);
    }
    private void showPop() {
        // A new adapter and popup are created each time the title is tapped.
        if(typeData.size()>0){
            popAdapter=new PopListAdapter(this,typeData);
            final MyPopWindow pop=new MyPopWindow(this, R.layout.pop_list,new int[]{R.id.mListView},popAdapter);
            pop.iniPopWindow();
            pop.showPopupWindow(txtTitle);
            pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a filter clears the list at once and resets the cursor to 0, so the
                    // response replaces rather than appends. For example, picking the second entry
                    // sends type 1 and sets the title to typeArray[1].
                    mPayList.clear();
                    notifyAdapterData();
                    PopListAdapter.ViewHolder holder=(PopListAdapter.ViewHolder)view.getTag();
                    // The chosen row is highlighted through the ViewHolder stored in its tag.
                    holder.textView.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
                    holder.imageView.setVisibility(View.VISIBLE);
                    lastId=0;
                    type=position;
                    mPresenter.getPayMentList(type,perPage,lastId);
                    pop.dismiss();
                    tv_title.setText(typeArray[position]);
                }
            });
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from the first page of the current type; finishRefresh is called right away,
        // not when the response arrives.
        lastId = 0;
        mPresenter.getPayMentList(type,perPage,lastId);
        refreshLayout.finishRefresh();
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // More is requested only when the list size is a positive multiple of 10, taken as a full
        // last page. With 20 rows, lastId becomes the 20th row's id; with 15 rows nothing is
        // requested. The footer closes after 500 ms either way.
        if(mPayList.size()>0 && mPayList.size()%10==0){
            lastId = mPayList.get(mPayList.size()-1).getId();
            mPresenter.getPayMentList(type,perPage,lastId);
        }
        refreshLayout.finishLoadMore(500);
    }
}
