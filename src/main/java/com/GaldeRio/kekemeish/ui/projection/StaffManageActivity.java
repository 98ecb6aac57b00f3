/*
 * Shows a paged staff list in a pull-to-refresh RecyclerView, and opens a staff member's detail
 * page, the user's own page, or the add-staff screen. The stored "staff_iscreator" flag picks the
 * title, whether the add button shows, and which of two adapters draws the shared mDatas list. The
 * presenter fetches pages by number and answers through upDateUi. Page 1 replaces the list and
 * later pages append to it. Page 1 is reloaded on every onResume and whenever a launched screen
 * returns result code 167.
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
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.AddStaffRankResponseDto;
import com.GaldeRio.kekemeish.bean.response.StaffInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.decoupled.StaffManageControl;
import com.GaldeRio.kekemeish.presenter.StaffManagePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.StaffListAdapter;
import com.GaldeRio.kekemeish.ui.adapter.StaffListStaffAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：员工管理-列表
 */

public class StaffManageActivity extends BaseActivity<StaffManagePresenterCompl> implements
        StaffManageControl.IStaffManageView,OnRefreshLoadMoreListener {

    //全部员工
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_add_staff;
    private RecyclerView rv_stafflist;
    private StaffListAdapter adapter;
    /**
     * Handed to whichever adapter initStaticData builds, then cleared and appended to in place by
     * upDateUi, which only notifies that adapter and never swaps the list.
     */
    private List<StaffListResponseDto.StaffResponse> mDatas;
    /**
     * 1-based page number sent to the presenter: reset to 1 in onResume and on result 167, and
     * raised by one in onLoadMore.
     */
    private int page = 1;
    private String titleName;

    //员工
    private StaffListStaffAdapter staffAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before onResume calls mPresenter.getStaffList.
        createPresenter(new StaffManagePresenterCompl(this));
        // Only the title uses the 0 fallback, while the later flag checks fall back to 1.
        if(BaseApp.getInt("staff_iscreator",0) == 0){
            titleName = "全部员工";
        }else{
            titleName = "员工管理";
        }
        setTitleBar(txtTitle,titleName,null);
        refresh_layout = findViewById(R.id.refresh_layout);
        ll_add_staff = findViewById(R.id.ll_add_staff);
        rv_stafflist = findViewById(R.id.rv_stafflist);
        ll_add_staff.setOnClickListener(this);
        rv_stafflist.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);
        refresh_layout.setOnRefreshLoadMoreListener(this);
        // The button is made visible only for flag values 1 and 2; for other values it keeps
        // whatever visibility the layout gives it.
        if(BaseApp.getInt("staff_iscreator",1) == 1||BaseApp.getInt("staff_iscreator",1) == 2){
            ll_add_staff.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the first page each time the screen returns, so upDateUi replaces the list.
        page = 1;
        mPresenter.getStaffList(page);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas = new ArrayList<>();
        // This must stay the same test as in upDateUi: only the adapter built in the chosen branch
        // is assigned, and upDateUi notifies that one field.
        if(BaseApp.getInt("staff_iscreator",1) ==1||BaseApp.getInt("staff_iscreator",1) == 2){
            adapter = new StaffListAdapter(this,mDatas,R.layout.item_staff_list);
            rv_stafflist.setAdapter(adapter);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The row id is compared as a string with the stored numeric staff_id, e.g.
                    // staff_id 12 matches id "12". A match opens the user's own page instead of
                    // the detail page. Both paths use request code 200.
                    if(mDatas.get(position).getId().equals(String.valueOf(BaseApp.getInt("staff_id",0)))){
                        startActivityForResult(MyPageActivity.class, 200);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("staff_id",mDatas.get(position).getId());
                        bundle.putInt("staff_rank",mDatas.get(position).getStaff_rank());
                        startActivityForResult(StaffDetailActivity.class,bundle, 200);
                    }
                }
            });
        }else{
            staffAdapter = new StaffListStaffAdapter(this,mDatas,R.layout.item_stafflist_staff);
            rv_stafflist.setAdapter(staffAdapter);
            staffAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same own-row test as the other adapter's listener; this branch differs only
                    // in the adapter and row layout.
                    if(mDatas.get(position).getId().equals(String.valueOf(BaseApp.getInt("staff_id",0)))){
                        startActivityForResult(MyPageActivity.class, 200);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("staff_id",mDatas.get(position).getId());
                        bundle.putInt("staff_rank",mDatas.get(position).getStaff_rank());
                        startActivityForResult(StaffDetailActivity.class,bundle, 200);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_add_staff:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isadd",true);
                // Request code 200 again; onActivityResult looks only at the result code, so a 167
                // from this screen reloads page 1 too.
                startActivityForResult(AddStaffActivity.class,bundle, 200);
                break;
        }
    }

    @Override
    public void upDateUi(StaffListResponseDto staffListResponseDto) {
        // A new first page replaces the whole list; any higher page is appended after the rows
        // already shown.
        if(page==1) {mDatas.clear();}
        mDatas.addAll(staffListResponseDto.getData());
        if(BaseApp.getInt("staff_iscreator",1) == 1||BaseApp.getInt("staff_iscreator",1) == 2){
            adapter.notifyDataSetChanged();
        }else {
            staffAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void upDateUi(AddStaffRankResponseDto staffRank) {

    }

    @Override
    public void upDateUi() {

    }

    @Override
    public void upDateUi(StaffInfoResponse staffResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 167 triggers a reload here; other codes from the detail, own-page or
        // add screens leave the list as it is.
        if(resultCode == 167){
            page = 1;
            mPresenter.getStaffList(page);
        }

    }

    /**
     * 刷新回调接口
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down only ends the refresh animation; no new data is requested here.
        refreshLayout.finishRefresh();
    }

    /**
     * 上拉加载的回调接口
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Assumes pages of 10 rows. With 20 rows loaded, page becomes 3 and is requested; with 17
        // rows, nothing is requested. An empty list also passes, because 0 % 10 is 0.
        if(mDatas.size()%10 == 0){
            page++;
            mPresenter.getStaffList(page);
        }
        // Ends the footer animation at once, without waiting for the request to return.
        refresh_layout.finishLoadMore();
    }
}
