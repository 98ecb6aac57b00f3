/*
 * Lists income entries filtered by a type and optional start and end times taken from the
 * launching Intent, plus a source picked in a bottom filter dialog. Every query goes through
 * mPresenter.getIncomeList, and the presenter answers through updateUI, which replaces the whole
 * list. When a response has no rows, the list area is swapped for a "no result" view.
 * Pull-to-refresh repeats the current query. Load-more ends at once with no more data, so each
 * response carries the full list.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.request.BusinessIncomeResponse;
import com.GaldeRio.kekemeish.decoupled.BusinessIncomeContacts;
import com.GaldeRio.kekemeish.presenter.BusinessIncomePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.InComeListAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 收入明细分类列表
 */
public class BusinessIncomeListActivity extends BaseActivity<BusinessIncomePresenterCompl> implements BusinessIncomeContacts.IBusinessIncomeView, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh_layout;
    private ListView mListView;
    /**
     * The same list object is handed to the adapter, so updateUI changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<BusinessIncomeResponse.IncomeListResponse> mPayList;
    private InComeListAdapter adapter;
    private int lastId = 0;
    private View not_result_page;
    /**
     * source is the filter value 0 to 4, matching the index of its label in dialogType. It starts
     * at 0, meaning all sources.
     */
    private int type,source;

    private String endtime,starttime;//endtime 结束时间
    private LinearLayout linear_content;
    private TextView tv_hint;
    private Dialog bottomDialog;
    private View bottomView;
    private TextView tv_all,tv_app,tv_web,tv_smallapp,tv_smallapp1,tv_cancel;
    /**
     * The index of each label equals the source value its dialog option sets.
     */
    private String[] dialogType = new String[]{"全部","app","网页","小程序","一店一码小程序 "};

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_view;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new BusinessIncomePresenterCompl(this));
        // The title-bar action opens the source filter dialog.
        setTitleBar(txtTitle, "收入明细", new TitleBar.TextAction("筛选") {
            @Override
            public void performAction(View view) {//筛选
                showBottomDialog();
            }
        });
        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        tv_hint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.mListView);
        linear_content = findViewById(R.id.linear_content);
        // Hides the time of the last refresh in the pull header.
        mRefresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefresh_layout.setRefreshFooter(new ClassicsFooter(this));
        mRefresh_layout.setOnRefreshLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        // Built once here and then added to or removed from linear_content by updateUI.
        not_result_page = getNotResultPage("没有相关的收入呢");
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        // type stays 0 unless a nonzero "type" extra is passed. The start and end times stay null
        // when their extras are absent.
        if (bundle.getInt("type") != 0) {
            type = bundle.getInt("type",0);
        }
        if(intent.hasExtra("starttime")){
            starttime=bundle.getString("starttime");
        }
        if (intent.hasExtra("endtime")) {
            endtime = bundle.getString("endtime");
        }
        // updateUI relies on mPayList and adapter, which are created just below. The response must
        // therefore arrive after these lines have run.
        mPresenter.getIncomeList(type,source,starttime,endtime);
        mPayList = new ArrayList<>();
        adapter = new InComeListAdapter(this, mPayList);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each option stores its source, closes the dialog and queries again with the current type
        // and time range.
        switch (v.getId()){
            case R.id.tv_text1://全部
                source = 0;
                bottomDialog.dismiss();
                mPresenter.getIncomeList(type,source,starttime,endtime);
                break;
            case R.id.tv_text2://app
                source = 1;
                bottomDialog.dismiss();
                mPresenter.getIncomeList(type,source,starttime,endtime);
                break;
            case R.id.tv_text3://网页
                source = 2;
                bottomDialog.dismiss();
                mPresenter.getIncomeList(type,source,starttime,endtime);
                break;
            case R.id.tv_text4://小程序
                source = 3;
                bottomDialog.dismiss();
                mPresenter.getIncomeList(type,source,starttime,endtime);
                break;
            case R.id.tv_text6://一店一码
                source = 4;
                bottomDialog.dismiss();
                mPresenter.getIncomeList(type,source,starttime,endtime);
                break;
        }
    }

    /*筛选弹窗*/
    private void showBottomDialog() {
        // A new dialog and view are built each time the filter opens, replacing the previous
        // references.
        bottomDialog = new Dialog(this, R.style.my_dialog);
        bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        tv_all = bottomView.findViewById(R.id.tv_text1);
        tv_app = bottomView.findViewById(R.id.tv_text2);
        tv_web = bottomView.findViewById(R.id.tv_text3);
        tv_smallapp = bottomView.findViewById(R.id.tv_text4);
        tv_smallapp1 = bottomView.findViewById(R.id.tv_text6);
        tv_cancel = bottomView.findViewById(R.id.tv_cancel);
        tv_smallapp.setVisibility(View.VISIBLE);
        tv_smallapp1.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        tv_all.setText(dialogType[0]);
        tv_app.setText(dialogType[1]);
        tv_web.setText(dialogType[2]);
        tv_smallapp.setText(dialogType[3]);
        tv_smallapp1.setText(dialogType[4]);
        // Only the label for the current source gets the dark text color. The others keep the
        // color set in the layout.
        if(source==0){
            tv_all.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }else if(source==1){
            tv_app.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }else if(source==2){
            tv_web.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }else if(source==3){
            tv_smallapp.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }else if(source==4){
            tv_smallapp1.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }
        tv_all.setOnClickListener(this);
        tv_smallapp.setOnClickListener(this);
        tv_web.setOnClickListener(this);
        tv_app.setOnClickListener(this);
        tv_smallapp1.setOnClickListener(this);
        bottomDialog.setContentView(bottomView);
        Window dialogWindow = bottomDialog.getWindow();
        // The dialog sits at the bottom of the screen and spans the full display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;//宽度 满屏
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getIncomeList(type,source,starttime,endtime);
        // The refresh header closes as soon as the request is sent, not when updateUI later
        // delivers the data.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging, so the footer reports the end of the data right away.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void updateUI(BusinessIncomeResponse businessIncomeResponse) {
        // The list is cleared before the response is checked, so a null response empties the list
        // but leaves the layout as it was.
        mPayList.clear();
        adapter.notifyDataSetChanged();
        if (businessIncomeResponse != null) {
            // Removing the placeholder first keeps it from being added twice, which
            // ViewGroup.addView refuses for a view that already has a parent.
            linear_content.removeView(not_result_page);
            if (businessIncomeResponse.getData() != null && businessIncomeResponse.getData().size() > 0) {
                mPayList.addAll(businessIncomeResponse.getData());
                linear_content.setGravity(Gravity.TOP);
                mRefresh_layout.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else if(mPayList.size()<=0){
                tv_hint.setVisibility(View.GONE);
                linear_content.addView(not_result_page);
                linear_content.setGravity(Gravity.CENTER);
                mRefresh_layout.setVisibility(View.GONE);
            } else {
                linear_content.setGravity(Gravity.TOP);
                mRefresh_layout.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.VISIBLE);
            }
        }
    }
}
