/*
 * Shows a project list that the user can filter by tab, page through, and reorder before sending
 * the new order to the server. The presenter fetches pages of 20 items and hands each response
 * back through upDataUi, which fills the shared datas list behind the adapter. The reorder
 * controls change datas in place: the top and down buttons, and long-press drag. After each change
 * the item ids are rebuilt into a comma-separated string in stringBuilder. The update button sends
 * that string through the presenter. Leaving the screen then returns result code 155 so the caller
 * knows the order may have changed.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.decoupled.ProjectSortControl;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.ProjectSortPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ProjectSortAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectSortActivity extends BaseActivity<ProjectSortPresenterCompl>
        implements ProjectSortControl.IProjectSortView, OnLoadMoreListener {

    /**
     * Its load-more callback is this activity; pull-to-refresh has no listener registered here.
     */
    private SmartRefreshLayout refresh_layout;
    private SwipeMenuRecyclerView swipe_recyclerview;
    private Button btn_update_sort;

    private ProjectSortAdapter adapter;
    /**
     * Shared by the adapter, the click and drag handlers and upDataUi; it is changed in place and
     * never replaced, so the adapter always sees the current order.
     */
    private List<ProjectResponseDto.itemList> datas;//项目总数据
    /**
     * Holds the comma-separated ids in display order after the last reorder, for example "7,3,9";
     * it stays empty until the user reorders something.
     */
    private StringBuilder stringBuilder;

    /**
     * Base tab labels; upDataUi appends each category count to them, for example "店长推荐" with 5
     * becomes "店长推荐5".
     */
    private String[] project_class = {" 全部 ", "店长推荐", "新项目 ", "会员特惠"};
    private TabLayout tl_project_class;
    /**
     * Page number sent to the presenter; 1 means the next response replaces the list rather than
     * appending to it.
     */
    private int page = 1;
    private int type = 0;

    /**
     * Set once an order upload is attempted; the cancel action and back press turn it into result
     * code 155.
     */
    private boolean ischage=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_sort;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ProjectSortPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_project_sort, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                if(ischage){
                    setResult(155);
                }
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        tl_project_class = findViewById(R.id.tl_project_class);
        tl_project_class.addTab(tl_project_class.newTab().setText(project_class[0]));
        tl_project_class.addTab(tl_project_class.newTab().setText(project_class[1]));
        tl_project_class.addTab(tl_project_class.newTab().setText(project_class[2]));
        tl_project_class.addTab(tl_project_class.newTab().setText(project_class[3]));
        tl_project_class.setTabMode(TabLayout.MODE_FIXED);

        refresh_layout = findViewById(R.id.refresh_layout);
        swipe_recyclerview = findViewById(R.id.swipe_recyclerview);
        btn_update_sort = findViewById(R.id.btn_update_sort);


        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnLoadMoreListener(this);

        swipe_recyclerview.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        swipe_recyclerview.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        swipe_recyclerview.setLongPressDragEnabled(true); // 长按拖拽，默认关闭。
        swipe_recyclerview.setOnItemStateChangedListener(mOnItemStateChangedListener); // 监听拖拽和侧滑删除，更改UI。


        btn_update_sort.setOnClickListener(this);
        tl_project_class.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        tl_project_class.setTabTextColors(getResources().getColor(R.color.txt_black_333333),
                getResources().getColor(R.color.bg_theme_one_color_fe357b));

        tl_project_class.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the list type 0 to 3; page restarts at 1.
                type = tab.getPosition();
                page = 1;
                // Always asks for 20 items per page, the same page size onLoadMore tests against.
                mPresenter.getProjectList(20,page, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        stringBuilder=new StringBuilder();
        adapter = new ProjectSortAdapter(this, datas);
        // The first request uses page 1 and type 0, matching the first tab, which is selected by
        // default.
        mPresenter.getProjectList(20, page, type);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_settop:  //置顶
                        stringBuilder=new StringBuilder();
                        // Moves the tapped item to the front: with [A,B,C] and position 2, the
                        // list becomes [C,A,B].
                        ProjectResponseDto.itemList list=datas.get(position);
                        datas.remove(position);
                        datas.add(0,list);
                        break;
                    case R.id.iv_setdown:  //下移一位
                        stringBuilder=new StringBuilder();
                        // Pulls up the item below the tapped one, so the tapped item moves down
                        // one: with [A,B,C] and position 0, B is removed and inserted at 0, giving
                        // [B,A,C].
                        list=datas.get(position+1);
                        datas.remove(position+1);
                        datas.add(position,list);
                        break;
                }
                adapter.notifyDataSetChanged();
                // Rebuilds the id string from the whole list, with commas only between ids, so
                // three items give "7,3,9" and no trailing comma.
                for (int i=0;i<datas.size();i++){
                    if (i==datas.size()-1){
                        stringBuilder.append(datas.get(i).getId());
                    }else{
                        stringBuilder.append(datas.get(i).getId()).append(",");
                    }
                }
            }
        });
        swipe_recyclerview.setAdapter(adapter);
    }


    @Override
    public void upDataUi(ProjectResponseDto projectResponseDto) {
        // Page 1 comes from the first load or a tab change, so the old list is dropped; later
        // pages are appended.
        if (page == 1) {
            datas.clear();
        }
        // A category's count is shown only when it is above zero; otherwise the label keeps
        // whatever text it already has.
        if (projectResponseDto.getData().getAll_count() > 0)
            tl_project_class.getTabAt(0).setText(project_class[0] + projectResponseDto.getData().getAll_count());
        if (projectResponseDto.getData().getRecom_count() > 0)
            tl_project_class.getTabAt(1).setText(project_class[1] + projectResponseDto.getData().getRecom_count());
        if (projectResponseDto.getData().getNew_count() > 0)
            tl_project_class.getTabAt(2).setText(project_class[2] + projectResponseDto.getData().getNew_count());
        if (projectResponseDto.getData().getMember_count() > 0)
            tl_project_class.getTabAt(3).setText(project_class[3] + projectResponseDto.getData().getMember_count());
        if (projectResponseDto.getData().getDepot_count() > 0 && project_class.length > 4)
            tl_project_class.getTabAt(4).setText(project_class[4] + projectResponseDto.getData().getDepot_count());
        // Items are appended in server order, after any local reordering already in datas.
        datas.addAll(projectResponseDto.getData().getItemList());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_update_sort:
                String idstr;
                if (stringBuilder!=null) {
                    // Strips one trailing comma if present, so "7,3," becomes "7,3".
                    if (stringBuilder.toString().endsWith(",")){
                        idstr = stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
                    }else{
                        idstr=stringBuilder.toString();
                    }
                    ischage=true;

                    // An empty string means no reorder has happened yet, so nothing is sent.
                    if(!"".equals(idstr)){
                        mPresenter.projectSort(idstr);
                    }else{
                        ToastUtils.showShort("尚未更改项目顺序");
                    }
                }else{
                    ToastUtils.showLong("顺序未更改");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(ischage){
            setResult(155);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A next page is requested only when the list size is a positive multiple of 20, meaning
        // the last page came back full. For example, 40 items request page 3, while 35 items
        // request nothing.
        if (datas.size() > 0 && datas.size() % 20 == 0) {
            page++;
            mPresenter.getProjectList(20, page, type);
        }
        // Called in both branches so the footer's loading state always ends.
        refresh_layout.finishLoadMore();
    }

    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // 此方法在Item拖拽交换位置时被调用。
            // 第一个参数是要交换为之的Item的position，第二个是目标位置的Item的position。

            // 交换数据，并更新adapter。
            Collections.swap(datas, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);

            // 记录新的排序id，返回true，表示被拖拽的Item的新位置接受。
            stringBuilder=new StringBuilder();
            for (int i=0;i<datas.size();i++){
                if (i==datas.size()-1){
                    stringBuilder.append(datas.get(i).getId());
                }else{
                    stringBuilder.append(datas.get(i).getId()).append(",");
                }
            }
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            // 此方法在Item在侧滑删除时被调用。

            // 从数据源移除该Item对应的数据，并刷新Adapter。
            datas.remove(position);
            adapter.notifyItemRemoved(position);

            // 刷新被删除位置之后的Item。
            if (position != datas.size()) {
                adapter.notifyItemRangeChanged(position, datas.size() - position);
            }
        }
    };

    /**
     * item move 状态改变listener。
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                // 拖拽或侧滑结束，刷新列表。
                adapter.notifyDataSetChanged();
            }
        }

    };

}
