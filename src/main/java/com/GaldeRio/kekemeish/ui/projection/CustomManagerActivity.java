/*
 * Shows a customer list that loads ten rows per page and can be filtered and sorted. Three tab
 * labels share one drop-down popup, and the `tag` field records which tab opened it, so a tap in
 * the popup sets the customer type, the staff id or the sort order and then reloads from page 1
 * with all current filters. Requests go through the presenter. Results come back to
 * updateUI(CustomManagerResponse), which replaces mCustomList on page 1 and appends on later
 * pages, and to updateStaff, which builds the staff labels. pagerNumber, the three filter fields
 * and mCustomList are shared by pull-to-refresh, load-more, the popup, the title actions and the
 * EventBus handler.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.CustomContacts;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.CustomPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CustomManagerAdapter;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.guide.library.GuidePage;
import com.GaldeRio.kekemeish.widget.guide.library.NewbieGuide;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomManagerActivity extends BaseActivity<CustomPresenterCompl> implements CustomContacts.ICustomView, OnRefreshLoadMoreListener {


    /**
     * The current page, starting at 1. Every reload sets it back to 1 before the request, because
     * updateUI clears the list only when the value is 1.
     */
    private Integer pagerNumber = 1;
    private LinearLayout linear_add_content;
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_nulldata_layout;
    private RelativeLayout relative_new_visitors;
    private LinearLayout linear_tab_select;
    private RecyclerView mRecycleView;
    private CustomManagerAdapter adapter;
    private TextView tv_all_custom;
    private TextView tv_all_subcribe;
    private TextView tv_synthesis_des;
    private TextView tv_new_visitors;
    /**
     * This list is shared with the adapter. updateUI changes it in place and then calls
     * notifyDataSetChanged, so it must not be replaced once the adapter holds it.
     */
    private List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> mCustomList;

    private MyPopWindow mPopWindow;
    private PopListAdapter mPopAdapter;
    /**
     * These are the popup rows. setUpDate rebuilds them from whichever label array is about to be
     * shown.
     */
    private List<PopListData> mDataList;
    /**
     * These are the customer-type tab labels. setCustomCount rebuilds them with counts, and each
     * index is the value stored in search_type.
     */
    private String[] customStr;
    private String[] all_des;
    /**
     * Index 0 means all staff, and index i stands for staff entry i-1 in staffResponse.
     */
    private String[] staffGroup;
    /**
     * Records which tab opened the popup: 1 for type, 2 for staff, 3 for sort. The popup item
     * listener reads it.
     */
    private int tag = 1;
    private View not_result_page;
    /**
     * In any of these three fields, -1 means no filter. updateUI checks all three before it hides
     * the tab bar on an empty reply.
     */
    private int search_type = -1;//客户类型筛选
    private int search_staff_id = -1;//老师搜索
    private int order_by = -1;//综合排序
    private StaffListResponse staffResponse;
    private TitleBar.ActionList actionList;
    private LinearLayout layout_staff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_manager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Registered here and unregistered in onDestroy, so backRefresh receives events only while
        // the activity is alive.
        EventBus.getDefault().register(this);
        setTitleBar(txtTitle, R.string.txt_title_custom_manager, null);
        actionList = new TitleBar.ActionList();   // 添加事件
        actionList.add(refreshAction);
        actionList.add(noneAction);
        actionList.add(searchAction);
        // The presenter is created here because initStaticData calls mPresenter straight away.
        createPresenter(new CustomPresenterCompl(this));
        linear_add_content = findViewById(R.id.linear_add_content);
        refresh_layout = findViewById(R.id.refresh_layout);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        linear_tab_select = findViewById(R.id.linear_tab_select);
        relative_new_visitors = findViewById(R.id.relative_new_visitors);
        mRecycleView = findViewById(R.id.mRecycleView);
        tv_all_custom = findViewById(R.id.tv_all_custom);
        tv_all_subcribe = findViewById(R.id.tv_all_subcribe);
        tv_synthesis_des = findViewById(R.id.tv_synthesis_des);
        tv_new_visitors = findViewById(R.id.tv_new_visitors);
        layout_staff = findViewById(R.id.layout_staff);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);//设置拖动样式前移
        refresh_layout.setEnableFooterTranslationContent(true);
        refresh_layout.setOnRefreshLoadMoreListener(this);
        tv_all_custom.setOnClickListener(this);
        tv_all_subcribe.setOnClickListener(this);
        tv_synthesis_des.setOnClickListener(this);
        tv_new_visitors.setOnClickListener(this);
        // Built once and reused. updateUI adds it to linear_add_content only when no rows have
        // been collected.
        not_result_page = getNotResultPage("没有找到客户哦");

    }

    /**
     * 数据初始化
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //初始化数据
        mPresenter.getCustomList(10, pagerNumber, search_type, search_staff_id, order_by, null);
        mPresenter.getStaffList();
        mCustomList = new ArrayList<>();
        mDataList = new ArrayList<>();
        adapter = new CustomManagerAdapter(this, mCustomList, R.layout.adapter_custom_list_item);
        mRecycleView.setAdapter(adapter);
        all_des = this.getResources().getStringArray(R.array.all_des);//综合

        //Popwindow
        mPopAdapter = new PopListAdapter(this, mDataList);
        // One popup serves all three tabs. showPop swaps its rows before each display.
        mPopWindow = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, mPopAdapter);
        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 设置listView的点击监听
                setPopSelectStyle(tv_all_custom, false);
                setPopSelectStyle(tv_all_subcribe, false);
                setPopSelectStyle(tv_synthesis_des, false);
                // Any new filter starts again at page 1, so updateUI replaces the list instead of
                // appending to it.
                pagerNumber = 1;
                if (tag == 1) {
                    tv_all_custom.setText(customStr[position]);
                    search_type = position;
                } else if (tag == 2) {
                    tv_all_subcribe.setText(staffGroup[position]);
                    // Position 0 is the "all" label and clears the staff filter. Position n maps
                    // to staff entry n-1, so position 2 picks the id of the second staff member.
                    if (position == 0) {
                        search_staff_id = -1;
                    } else {
                        search_staff_id = Integer.valueOf(staffResponse.getData().get(position - 1).getId());
                    }
                } else if (tag == 3) {
                    tv_synthesis_des.setText(all_des[position]);
                    order_by = position;
                }

                mPresenter.getCustomList(10, pagerNumber, search_type, search_staff_id, order_by, null);
                mPopWindow.dismiss();
            }
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes mCustomList directly, because the adapter displays that
                // same list.
                bundle.putInt("custom_id", mCustomList.get(position).getId());
                startActivity(CustomInfoActivity.class, bundle);
            }
        });
    }

    /**
     * Replaces every popup row with the given labels, all unchecked, then redraws the popup list.
     */
    private void setUpDate(String[] str) {
        mDataList.clear();
        for (int i = 0; i < str.length; i++) {
            PopListData data = new PopListData();
            data.setText(str[i]);
            data.setCheck(false);
            mDataList.add(data);
        }
        mPopAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {
        this.staffResponse = staffResponse;
        // Cleared first so that a null or empty reply leaves no stale labels. onClick treats a
        // null staffGroup as not loaded and requests the staff list instead of opening the popup.
        staffGroup = null;
        if (staffResponse != null) {
            // staffGroup is only rebuilt when the list is non-empty. Otherwise it stays null.
            if (staffResponse.getData() != null && staffResponse.getData().size() > 0) {
                // One extra slot holds the "all" label at index 0, so three staff members give
                // four labels.
                staffGroup = new String[staffResponse.getData().size() + 1];
                staffGroup[0] = "全部美容师";
                for (int i = 0; i < staffResponse.getData().size(); i++) {
                    staffGroup[i + 1] = staffResponse.getData().get(i).getStaff_name();
                }
            }
        }
    }

    /**
     * Part of the view contract. This screen leaves it empty.
     */
    @Override
    public void getCustomInfo(CustomInfoPageResponse customInfo) {

    }


    @Override
    public void updateUI(ConsumptionRecordResponse consumptionRecordResponse) {

    }

    /**
     * The MSG.VISITOR_DISTRIBUT_SUCCEED event reloads from page 1 and keeps the current filters and
     * sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String type) {
        // Only this message matters here. Other string events posted on the bus are ignored.
        if (type.equals(MSG.VISITOR_DISTRIBUT_SUCCEED)) {
            pagerNumber = 1;
            mPresenter.getCustomList(10, pagerNumber, search_type, search_staff_id, order_by, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateUI(CustomManagerResponse response) {
        // Stops any load-more spinner, whether or not the reply holds rows.
        refresh_layout.finishLoadMore();
        txtTitle.removeAllActions();
        // Tear down the title actions and any empty-result page first so repeated responses never
        // stack duplicates. Actions come back below only when the list has rows.
        linear_add_content.removeAllViews();
        // Page 1 means a refresh, a new filter or the MSG.VISITOR_DISTRIBUT_SUCCEED event, so the
        // list is replaced. Later pages append.
        if (pagerNumber == 1) {
            mCustomList.clear();
        }
        if (response.getData() != null) {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            //新访客消息提示
            if (BaseApp.getInt("staff_iscreator", 0) == 0) {
                layout_staff.setVisibility(View.GONE);
                relative_new_visitors.setVisibility(View.GONE);
            } else {
                // The banner and the guide overlay appear only for creator accounts, and only when
                // the count is present and non-zero.
                if (response.getData().getNewCustomCount() != null && response.getData().getNewCustomCount() != 0) {
                    relative_new_visitors.setVisibility(View.VISIBLE);
                    tv_new_visitors.setText("这里有" + response.getData().getNewCustomCount() + "名新访客，等待您的接待");
                    NewbieGuide.with(this).setLabel("customguide")
                            .addGuidePage(GuidePage.newInstance().addHighLight(relative_new_visitors).setLayoutRes(R.layout.guide_visitors_page).setBackgroundColor(getResources().getColor(R.color.black_80_transparent)))
                            .show();
                } else {
                    relative_new_visitors.setVisibility(View.GONE);
                }
            }

            //更新头部赛选 全部客户数量，VIP客户数量
            setCustomCount(response.getData().getAllCustomCount(), response.getData().getOrdCustomCount(), response.getData().getVipCustomCount(), response.getData().getSpecialCustomCount());
            //加载数据
            if (response.getData().getCustomList() != null && response.getData().getCustomList().size() > 0) {
                refresh_layout.setVisibility(View.VISIBLE);
                mCustomList.addAll(response.getData().getCustomList());
                linear_tab_select.setVisibility(View.VISIBLE);
                txtTitle.addActions(actionList);
            } else {
                // With no new rows and nothing collected, the not-found page is shown. With rows
                // already collected, this was a load-more past the end, so the page number steps
                // back and the next load-more asks for the same page again. For example, with 20
                // rows a load-more requests page 3, and an empty reply sets the page back to 2.
                if (mCustomList.size() <= 0) {
                    refresh_layout.setVisibility(View.GONE);
                    linear_add_content.addView(not_result_page);
                } else {
                    txtTitle.addActions(actionList);
                    if (pagerNumber > 1) pagerNumber--;
                }
            }
        } else {
            relative_new_visitors.setVisibility(View.GONE);
            // The tab bar is hidden only when no filter is applied. While any filter is set it
            // stays visible, so the user can change that filter.
            if (search_type == -1 && search_staff_id == -1 && order_by == -1) {
                linear_tab_select.setVisibility(View.GONE);
            }
            refresh_layout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the customer-type labels and adds a count in brackets only when the count is above
     * zero. For example, 12 VIP customers give "VIP客户(12)" and 0 gives "VIP客户". A fourth label is
     * added only when the stored is_shareshop flag is 1.
     */
    private void setCustomCount(int allCustomCount, int ordCustomCount, int vipCustomCount, int specialCustomCount) {
        String allCustom;
        String ordCustom;
        String vipCustom;
        if (allCustomCount <= 0) {
            allCustom = "全部客户";
        } else {
            allCustom = "全部客户(" + allCustomCount + ")";
        }
        if (ordCustomCount <= 0) {
            ordCustom = "普通客户";
        } else {
            ordCustom = "普通客户(" + ordCustomCount + ")";
        }
        if (vipCustomCount <= 0) {
            vipCustom = "VIP客户";
        } else {
            vipCustom = "VIP客户(" + vipCustomCount + ")";
        }
        if (BaseApp.getInt(Splabel.is_shareshop, 0) == 1) {
            String specialcustom;
            if (specialCustomCount <= 0) {
                specialcustom = "特权用户";
            } else {
                specialcustom = "特权用户(" + specialCustomCount + ")";
            }
            customStr = new String[]{allCustom, ordCustom, vipCustom, specialcustom};
        } else {
            customStr = new String[]{allCustom, ordCustom, vipCustom};
        }
        // A value of -1 shows the "all" label. Any other value is the popup position chosen
        // earlier, read from the freshly built array.
        if (search_type == -1) {
            tv_all_custom.setText(customStr[0]);
        } else {
            tv_all_custom.setText(customStr[search_type]);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_new_visitors://新进访客
                startActivity(VisitorTypeActivity.class);
                break;
            case R.id.tv_all_custom://全部客户
                tag = 1;
                // Before the first list reply arrives, the labels come from the resource array and
                // carry no counts.
                if (customStr != null) {
                    showPop(customStr, tv_all_custom, true);
                } else {
                    customStr = this.getResources().getStringArray(R.array.custom_list);
                    showPop(customStr, tv_all_custom, true);
                }
                break;
            case R.id.tv_all_subcribe://美容师筛选
                tag = 2;
                // If staff labels are not loaded yet, the staff list is requested again and no
                // popup opens on this tap. The user has to tap again after updateStaff has run.
                if (staffGroup == null || staffGroup.length <= 0) {
                    mPresenter.getStaffList();
                    break;
                }
                showPop(staffGroup, tv_all_subcribe, true);
                break;
            case R.id.tv_synthesis_des://综合降序
                tag = 3;
                showPop(all_des, tv_synthesis_des, true);
                break;
        }
    }

    //显示筛选弹窗
    public void showPop(String[] str, TextView tv, boolean isClick) {
        // Fills the shared popup with these labels, drops it 20 px below the tab and switches that
        // tab's icon to the up arrow.
        setUpDate(str);
        mPopWindow.iniPopWindow();
        mPopWindow.showAsDropDown(tv, 0, 20);
        setPopSelectStyle(tv, isClick);
    }

    /**
     * 设置筛选项右边图标的样式
     *
     * @param isClick true--表示已经被点击 false--没有被点击
     */
    public void setPopSelectStyle(TextView tv, boolean isClick) {
        // 显示到右边的icon
        if (isClick) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_arrow), null);
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_projectmanage_setdown), null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a reload. It resets the three arrows and the page, then
        // reloads the list through the presenter's no-argument overload and reloads the staff
        // list.
        switch (resultCode) {
            case 200:
                setPopSelectStyle(tv_all_custom, false);
                setPopSelectStyle(tv_all_subcribe, false);
                setPopSelectStyle(tv_synthesis_des, false);
                pagerNumber = 1;
                mPresenter.getCustomList();
                mPresenter.getStaffList();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the arrows, then starts the layout's refresh animation, which reaches onRefresh
     * through the listener set in initStaticView.
     */
    TitleBar.ImageAction refreshAction = new TitleBar.ImageAction(R.drawable.icon_refresh) {
        @Override
        public void performAction(View view) {
            setPopSelectStyle(tv_all_custom, false);
            setPopSelectStyle(tv_all_subcribe, false);
            setPopSelectStyle(tv_synthesis_des, false);
            refresh_layout.autoRefresh();
        }
    };//刷新

    /**
     * Does nothing. It fills the slot between refresh and search in the title bar.
     */
    TitleBar.ImageAction noneAction = new TitleBar.ImageAction(R.drawable.none) {
        @Override
        public void performAction(View view) {

        }
    };//空白

    /**
     * Opens the search screen. The current filters are not passed to it.
     */
    TitleBar.ImageAction searchAction = new TitleBar.ImageAction(R.drawable.icon_projectmanage_find) {
        @Override
        public void performAction(View view) {
            startActivity(SearchCustomActivity.class);
        }
    };//查找


    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current type, staff and sort filters and restarts at page 1.
        pagerNumber = 1;
        mPresenter.getCustomList(10, pagerNumber, search_type, search_staff_id, order_by, null);
        // The header closes as soon as the request is sent, without waiting for the reply.
        refreshLayout.finishRefresh();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // More pages are requested only while the row count is a multiple of ten, meaning the last
        // page came back full. At 20 rows page 3 is requested, and at 17 rows the spinner just
        // stops. An empty list, 0 rows, also passes this test.
        if (mCustomList.size() % 10 == 0) {
            pagerNumber++;
            mPresenter.getCustomList(10, pagerNumber, search_type, search_staff_id, order_by, null);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
