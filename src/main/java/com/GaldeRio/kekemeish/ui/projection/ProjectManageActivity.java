/*
 * Shows the shop's project list with category tabs, a category popup, sales and view sorting,
 * pull-to-refresh paging and bulk actions on selected rows. Every list load goes through
 * mPresenter.projectList with the shared fields perPage, page, type, item_type, sell_orde,
 * visit_order and search, and the presenter answers through the three upDataUi overloads. Tab
 * selection sets type, header taps set index and the sort flags, and setTextView turns that state
 * into header styling plus a fresh page-1 request. Bulk actions copy the adapter's selected ids
 * into ids, then a CenterDialog or ProjectTypeDialog sends deleteProject or moveProject with that
 * string. initStaticView creates the presenter that initStaticData and the later callbacks use.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.decoupled.ProjectControl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.ProjectPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ProjectAdapter;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ProjectTypeDialog;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:ProjectManageActivity
 * @Description: 项目管理
 */

public class ProjectManageActivity extends BaseActivity<ProjectPresenterCompl> implements ProjectControl.IProjectView, CommonPopupWindow.ViewInterface, OnRefreshLoadMoreListener {
    private LinearLayout ll_filtrate, ll_project_all, ll_project_sales, ll_project_views, ll_project_search, ll_nulldata_layout, ll_listlayout, layout_bottm, ll_project_delete;
    private TextView tv_project_all, tv_project_sales, tv_project_views, tv_project_move, tv_nulldata;
    private Button btn_add_project;
    private ImageView iv_project_all, iv_project_sales, iv_project_views, iv_delete;
    /**
     * Backing list shared by reference with ProjectAdapter: upDataUi(ProjectResponseDto) clears it
     * for page 1 and appends later pages, and item clicks and the price checks index into it by
     * position.
     */
    private List<ProjectResponseDto.itemList> projectList;
    /**
     * Entries for the category popup, also held by popAdapter; upDataUi(ProjectClassResponseDto)
     * always puts a synthetic entry with id "0" first, so an empty list means the categories have
     * not arrived yet.
     */
    private List<PopListData> classData;
    private ProjectAdapter adapter;
    private PopListAdapter popAdapter;
    private RecyclerView rv_project;
    private SmartRefreshLayout refresh_layout;
    private TabLayout tl_project_class;
    private CommonPopupWindow popupWindow;
    /**
     * Base tab labels; upDataUi appends counts directly, so with an all count of 12 tab 0 reads "
     * 全部 12", keeping the leading and trailing spaces.
     */
    private String[] project_class = {" 全部 ", "特色项目", "新项目 ", "会员特惠", " 仓库 "};
    /**
     * Page size sent with every request; onLoadMore tests the list size against the literal 20, so
     * the two values must change together.
     */
    private int perPage = 20;
    /**
     * One-based page number; every filter change sets it back to 1 and only onLoadMore advances
     * it.
     */
    private int page = 1;
    /**
     * Category sent as type; the tab listener yields 0 to 4, or 6 for the extra tab, and
     * setTextView, setResetNull and onClick choose labels and dialogs from it.
     */
    private int type = 0;
    /**
     * Category id chosen in the popup, parsed from a PopListData id; 0 matches the synthetic first
     * entry, and setTextView zeroes it on every call.
     */
    private int item_type = 0;
    /**
     * Sales order flag: 0 when unused, otherwise 1 or 2 from issell in setTextView; visit_order
     * below follows the same scheme from isvisit.
     */
    private int sell_orde = 0;
    private int visit_order = 0;
    private String search = "";
    /**
     * Which header filter is highlighted: 0 all, 1 sales, 2 views, 3 search; only setTextView
     * reads it.
     */
    private int index = 0;
    /**
     * Selection string captured from adapter.getIds() when move or delete is tapped; the dialogs
     * and onActivityResult send this captured value later rather than reading the adapter again.
     */
    private String ids = "";
    /**
     * Flipped on each tap of its header and never touched by the reset paths, so the next tap
     * reverses the previous direction.
     */
    private boolean issell = false;
    private boolean isvisit = false;
    /**
     * Each is created once in initStaticData; onClick picks which one to open from type.
     */
    private CenterDialog deleteDialog, deleteDialog1, downDialog, editPriceDialog, specialPriceDialog, moveDialog, putawayDialog;
    private ProjectTypeDialog projectTypeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_manage;
    }

    /**
     * Creates the presenter before anything else so mPresenter exists when initStaticData and the
     * callbacks use it, picks the title from the stored staff_iscreator value (positive gives the
     * manage title, 0 or missing the all-projects title), binds the views and registers this
     * activity as click and refresh/load-more listener.
     */
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ProjectPresenterCompl(this));
        if (BaseApp.getInt("staff_iscreator", 0) > 0) {
            setTitleBar(txtTitle, R.string.txt_project_manage, null);
        } else {
            setTitleBar(txtTitle, R.string.txt_all_project, null);
        }
        ll_filtrate = findViewById(R.id.ll_filtrate);
        ll_project_all = findViewById(R.id.ll_project_all);
        tv_project_all = findViewById(R.id.tv_project_all);
        iv_project_all = findViewById(R.id.iv_project_all);
        ll_project_sales = findViewById(R.id.ll_project_sales);
        tv_project_sales = findViewById(R.id.tv_project_sales);
        iv_project_sales = findViewById(R.id.iv_project_sales);
        ll_project_views = findViewById(R.id.ll_project_views);
        tv_project_views = findViewById(R.id.tv_project_views);
        iv_project_views = findViewById(R.id.iv_project_views);
        ll_project_search = findViewById(R.id.ll_project_search);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        tv_nulldata = findViewById(R.id.tv_nulldata);
        btn_add_project = findViewById(R.id.btn_add_project);
        ll_listlayout = findViewById(R.id.ll_listlayout);
        refresh_layout = findViewById(R.id.refresh_layout);
        rv_project = findViewById(R.id.rv_project);
        layout_bottm = findViewById(R.id.layout_bottm);
        tv_project_move = findViewById(R.id.tv_project_move);
        ll_project_delete = findViewById(R.id.ll_project_delete);
        iv_delete = findViewById(R.id.iv_delete);
        rv_project.setLayoutManager(new LinearLayoutManager(this));
        ll_project_all.setOnClickListener(this);
        ll_project_sales.setOnClickListener(this);
        ll_project_views.setOnClickListener(this);
        ll_project_search.setOnClickListener(this);
        tv_project_move.setOnClickListener(this);
        ll_project_delete.setOnClickListener(this);
        btn_add_project.setOnClickListener(this);
        // The header hides its last-update time; this activity receives both onRefresh and
        // onLoadMore through the listener set next.
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Resets selection, filters and paging after a tab change or a sort tap; type must already
     * hold the new value because adapter.setType and setTextView read it.
     */
    private void setResetNull() {
        ll_project_delete.setVisibility(View.VISIBLE);
        adapter.setType(type);
        index = 0;
        item_type = 0;
        search = "";
        ids = "";
        page = 1;
        if (adapter != null)
            adapter.setIdsNull();
        // With index 0, setTextView restores the header colours and requests page 1 but leaves
        // sell_orde and visit_order as they were; callers that then set another index call
        // setTextView again to apply their sort.
        setTextView();
        // Set after setTextView because its index 0 branch does not change this label.
        tv_project_all.setText("全部项目");
        // Once the category list has arrived, the leading "全部项目" entry that
        // upDataUi(ProjectClassResponseDto) inserts at index 0 is checked.
        for (int i = 0; i < classData.size(); i++) {
            classData.get(i).setCheck(false);
        }
        if (classData.size() > 0)
            classData.get(0).setCheck(true);
        popAdapter.notifyDataSetChanged();
        // The extra tab's type 6 hides the move button; every other type shows it.
        if (type == 6) {
            tv_project_move.setVisibility(View.GONE);
        } else {
            tv_project_move.setVisibility(View.VISIBLE);
        }
    }

    private long yqEndTime;

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must be non-null; a missing key yields 0, which is never later than now, so
        // only the five standard tabs are built.
        yqEndTime = intent.getExtras().getLong("yqEndTime");
        tl_project_class = findViewById(R.id.tl_project_class);
        // yqEndTime is in epoch seconds, so the current time in milliseconds is divided by 1000
        // before comparing. When it is later than now and the shop is not a share shop, a sixth
        // tab is inserted at position 1. Every later index into the tabs depends on the tab
        // count built here.
        if (yqEndTime > DateUtils.getCurrentMillis() / 1000 && BaseApp.getInt(Splabel.is_shareshop, 0) != 1) {
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[0]));
            tl_project_class.addTab(tl_project_class.newTab().setText("爱心专区"));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[1]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[2]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[3]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[4]));
        } else {
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[0]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[1]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[2]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[3]));
            tl_project_class.addTab(tl_project_class.newTab().setText(project_class[4]));
        }
        // Selected and unselected text colours are both white, so only the indicator marks the
        // current tab.
        tl_project_class.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tl_project_class.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        // Maps tab position to type so a category keeps the same type in both layouts. Six tabs:
        // position 0 gives 0, position 1 gives 6, and position 3 ("新项目") gives 3 - 1 = 2. Five
        // tabs: position 2 ("新项目") gives 2 directly.
        tl_project_class.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tl_project_class.getTabCount() == 6) {
                    if (tab.getPosition() == 1) {
                        type = 6;
                    } else {
                        if (tab.getPosition() != 0) {
                            type = tab.getPosition() - 1;
                        } else {
                            type = tab.getPosition();
                        }
                    }
                } else {
                    type = tab.getPosition();
                }
                // Runs after type is set, since setResetNull reloads through setTextView with that
                // type.
                setResetNull();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The reply arrives through upDataUi(ProjectClassResponseDto), which fills classData for
        // the popup.
        mPresenter.getProjectClass();
        projectList = new ArrayList<>();
        classData = new ArrayList<>();
        popAdapter = new PopListAdapter(this, classData);
        // The adapter also receives ll_project_delete; its getIds() and getCheckPos() supply the
        // selection that the dialogs below read.
        adapter = new ProjectAdapter(this, projectList, R.layout.item_project, ll_project_delete);
        rv_project.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes projectList, the same list the adapter draws.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", projectList.get(position).getId());
                startActivity(ProjectDetailsActivity.class, bundle);
            }
        });
        // Delete dialog for type 0: the left button sends deleteProject mode 1 and the right mode
        // 2, both with the ids captured in onClick.
        deleteDialog = new CenterDialog(this, R.layout.dialog_two_btn, new int[]{R.id.iv_cancel, R.id.tv_left, R.id.tv_right}, -1, null);
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_left:
                        mPresenter.deleteProject(1, ids);
                        break;
                    case R.id.tv_right:
                        mPresenter.deleteProject(2, ids);
                        break;
                }
            }
        });
        // Opened for type 4; only the right button sends a request, deleteProject mode 2.
        deleteDialog1 = new CenterDialog(this, R.layout.dialog_deletetwo_btn, new int[]{R.id.iv_cancel, R.id.tv_left, R.id.tv_right}, -1, null);
        deleteDialog1.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_right:
                        mPresenter.deleteProject(2, ids);
                        break;
                }
            }
        });
        // Opened for type 6; only the right button sends a request, deleteProject mode 1.
        downDialog = new CenterDialog(this, R.layout.dialog_down, new int[]{R.id.tv_left, R.id.tv_right}, -1, null);
        downDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_right:
                        mPresenter.deleteProject(1, ids);
                        break;
                }

            }
        });
        // Limited-offer price dialog opened from projectTypeDialog's third option. On confirm both
        // fields are emptied before validation, so a rejected entry also clears them. Count and
        // price must be non-empty, and price must be below the item_price of the adapter's checked
        // row: 80 against 100 passes, 100 against 100 is rejected. Double.valueOf throws
        // NumberFormatException on text it cannot parse. A valid entry sends moveProject mode 3
        // with price and count.
        editPriceDialog = new CenterDialog(this, R.layout.dialog_edit, new int[]{R.id.iv_cancel, R.id.tv_confirm, R.id.et_count, R.id.et_price}, -1, null);
        editPriceDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        EditText et_count = dialog.findViewById(R.id.et_count);
                        EditText et_text = dialog.findViewById(R.id.et_price);
                        String price = et_text.getText().toString();
                        String count = et_count.getText().toString();
                        et_text.setText("");
                        et_count.setText("");

                        if (count == null || "".equals(count)) {
                            ToastUtils.showShort("请输入限购个数");
                            return;
                        }
                        if ("".equals(price)) {
                            ToastUtils.showShort("请输入特惠价格");
                            return;
                        }
                        if (Double.valueOf(price) >= Double.valueOf(projectList.get(adapter.getCheckPos()).getItem_price())) {
                            ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_9));
                            return;
                        }
                        mPresenter.moveProject(3, ids, price, count, "", "", "");
                        editPriceDialog.dismiss();
                        break;
                    case R.id.iv_cancel:
                        ((EditText) editPriceDialog.getViewList().get(2)).setText("");
                        ((EditText) editPriceDialog.getViewList().get(3)).setText("");
                        editPriceDialog.dismiss();
                        break;

                }
            }
        }, false);
        // Special price dialog: price and reason must both be non-empty and the price below the
        // checked row's item_price. Fields are cleared only on success, so a rejected entry stays
        // editable. Success sends moveProject mode 5 with price and reason; iv_disci opens
        // SpecialPriceActivity without closing the dialog.
        specialPriceDialog = new CenterDialog(this, R.layout.dialog_special_price, new int[]{R.id.iv_cancel, R.id.btn_confirm, R.id.iv_disci, R.id.et_specialprice, R.id.et_cause}, -1, null);
        specialPriceDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        EditText et_cause = dialog.findViewById(R.id.et_cause);
                        EditText et_text = dialog.findViewById(R.id.et_specialprice);
                        String price = et_text.getText().toString();
                        String cause = et_cause.getText().toString();
                        if ("".equals(price)) {
                            ToastUtils.showShort("请输入特价价格");
                            return;
                        }
                        if ("".equals(cause)) {
                            ToastUtils.showShort("请输入推荐原因");
                            return;
                        }
                        if (Double.valueOf(price) >= Double.valueOf(projectList.get(adapter.getCheckPos()).getItem_price())) {
                            ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_13));
                        } else {
                            et_text.setText("");
                            et_cause.setText("");
                            mPresenter.moveProject(5, ids, "", "", "", price, cause);
                            specialPriceDialog.dismiss();
                        }

                        break;
                    case R.id.iv_cancel:
                        ((EditText) specialPriceDialog.getViewList().get(3)).setText("");
                        ((EditText) specialPriceDialog.getViewList().get(4)).setText("");
                        specialPriceDialog.dismiss();
                        break;
                    case R.id.iv_disci:
                        startActivity(SpecialPriceActivity.class);
                        break;
                }
            }
        }, false);
        // Opened for types other than 0, 4 and 6: the left button sends deleteProject mode 1, the
        // right mode 3.
        moveDialog = new CenterDialog(this, R.layout.dialog_move, new int[]{R.id.iv_cancel, R.id.tv_left, R.id.tv_right}, -1, null);
        moveDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_left:
                        mPresenter.deleteProject(1, ids);
                        break;
                    case R.id.tv_right:
                        mPresenter.deleteProject(3, ids);
                        break;
                }
            }
        });
        // Shown instead of projectTypeDialog when type is 4; the right button sends deleteProject
        // mode 3.
        putawayDialog = new CenterDialog(this, R.layout.dialog_putaway, new int[]{R.id.iv_cancel, R.id.tv_left, R.id.tv_right}, -1, null);
        putawayDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_right:
                        mPresenter.deleteProject(3, ids);
                        break;
                }
            }
        });
        // Action chooser shown for the current type: option one sends moveProject mode 1, option
        // two opens ProjectAdvertisingActivity with item_type for a result handled in
        // onActivityResult, option three opens the price dialog.
        projectTypeDialog = new ProjectTypeDialog(this);
        projectTypeDialog.setOnDialogListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_text1:
                        mPresenter.moveProject(1, ids, "", "", "", "", "");
                        break;
                    case R.id.tv_text2:
                        Bundle bundle = new Bundle();
                        bundle.putInt("item_type", item_type);
                        startActivityForResult(ProjectAdvertisingActivity.class, bundle, 200);
                        break;
                    case R.id.tv_text3:      //设置特惠价
                        editPriceDialog.show();
                        // Looked up after show() and passed to NumberUtils.setPricePoint each time
                        // the dialog opens.
                        EditText et_price = editPriceDialog.findViewById(R.id.et_price);
                        NumberUtils.setPricePoint(et_price);
                        break;
                }

            }
        });
    }


    @Override
    protected void onResume() {
        // initStaticData makes no projectList request itself, so the first list load after start
        // comes from here.
        super.onResume();
        // Selection is dropped on every return to this screen, and the list is reloaded with the
        // current filters from the first page.
        if (adapter != null)
            adapter.setIdsNull();
        page = 1;
        mPresenter.projectList(perPage, page, type, item_type, sell_orde, visit_order, search);

    }

    /**
     * Builds a new popup only when none is on screen, so repeated taps never stack two; passing
     * this as the view listener makes CommonPopupWindow call getChildView to wire its items. It
     * drops down below the view the title action passes in.
     */
    public void showDownPop(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    //设置PopupWindow布局
                    .setView(R.layout.pop_project_manager)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置动画
                    .setAnimationStyle(R.style.AnimDown)
                    //设置控件点击事件
                    .setViewOnclickListener(this)
                    //设置外部是否可以点击
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.6f)
                    .create();
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Replaces the list on page 1 and appends on later pages, relabels the tabs with their counts,
     * then picks between list and empty state. Example: page 1 with all_count 12 and 12 items
     * shows tabs, filter bar and list; all_count 0 hides tabs and filter bar and shows the
     * "一个项目都没有添加呢~" text.
     */
    @Override
    public void upDataUi(ProjectResponseDto projectResponseDto) {
        if (page == 1) {
            projectList.clear();
        }
        // all_count is independent of the selected tab, so zero hides tabs and filters whichever
        // tab is current.
        if (projectResponseDto.getData().getAll_count() > 0) {
            tl_project_class.setVisibility(View.VISIBLE);
            ll_filtrate.setVisibility(View.VISIBLE);
            tl_project_class.getTabAt(0).setText(project_class[0] + projectResponseDto.getData().getAll_count());
        } else {
            tl_project_class.setVisibility(View.GONE);
            ll_filtrate.setVisibility(View.GONE);
            tl_project_class.getTabAt(0).setText(project_class[0]);
        }
        // The tab count tells which layout was built. In the six-tab layout every category after
        // the first sits one tab further right, so the recommended count goes to tab 2 here but to
        // tab 1 in the other branch.
        if (tl_project_class.getTabCount() == 6) {
            if (projectResponseDto.getData().getYq_count() > 0) {
                tl_project_class.getTabAt(1).setText("爱心专区" + projectResponseDto.getData().getYq_count());
            } else {
                tl_project_class.getTabAt(1).setText("爱心专区");
            }
            if (projectResponseDto.getData().getRecom_count() > 0) {
                tl_project_class.getTabAt(2).setText(project_class[1] + projectResponseDto.getData().getRecom_count());
            } else {
                tl_project_class.getTabAt(2).setText(project_class[1]);
            }


            if (projectResponseDto.getData().getNew_count() > 0) {
                tl_project_class.getTabAt(3).setText(project_class[2] + projectResponseDto.getData().getNew_count());
            } else {
                tl_project_class.getTabAt(3).setText(project_class[2]);
            }

            if (projectResponseDto.getData().getMember_count() > 0) {
                tl_project_class.getTabAt(4).setText(project_class[3] + projectResponseDto.getData().getMember_count());
            } else {
                tl_project_class.getTabAt(4).setText(project_class[3]);
            }

            if (projectResponseDto.getData().getDepot_count() > 0) {
                tl_project_class.getTabAt(5).setText(project_class[4] + projectResponseDto.getData().getDepot_count());
            } else {
                tl_project_class.getTabAt(5).setText(project_class[4]);
            }
        } else {
            if (projectResponseDto.getData().getRecom_count() > 0) {
                tl_project_class.getTabAt(1).setText(project_class[1] + projectResponseDto.getData().getRecom_count());
            } else {
                tl_project_class.getTabAt(1).setText(project_class[1]);
            }


            if (projectResponseDto.getData().getNew_count() > 0) {
                tl_project_class.getTabAt(2).setText(project_class[2] + projectResponseDto.getData().getNew_count());
            } else {
                tl_project_class.getTabAt(2).setText(project_class[2]);
            }

            if (projectResponseDto.getData().getMember_count() > 0) {
                tl_project_class.getTabAt(3).setText(project_class[3] + projectResponseDto.getData().getMember_count());
            } else {
                tl_project_class.getTabAt(3).setText(project_class[3]);
            }

            if (projectResponseDto.getData().getDepot_count() > 0) {
                tl_project_class.getTabAt(4).setText(project_class[4] + projectResponseDto.getData().getDepot_count());
            } else {
                tl_project_class.getTabAt(4).setText(project_class[4]);
            }

        }

        // A null or empty item list leaves projectList unchanged, which on page 1 means empty
        // after the clear above.
        if (projectResponseDto.getData().getItemList() != null && projectResponseDto.getData().getItemList().size() > 0) {
            projectList.addAll(projectResponseDto.getData().getItemList());
        }
        if (projectList.size() > 0) {
            // Actions are removed first so the add action is not added twice across reloads.
            txtTitle.removeAllActions();
            ll_nulldata_layout.setVisibility(View.GONE);
            ll_listlayout.setVisibility(View.VISIBLE);
            layout_bottm.setVisibility(View.VISIBLE);
            // A missing staff_iscreator counts as creator here (default 1), while the title and
            // add-button checks default to 0; non-creators lose the bottom bar. The type 6 tab
            // gets no add action.
            if (BaseApp.getInt("staff_iscreator", 1) >= 1) {
                if (type != 6) {
                    txtTitle.addAction(imgRightAdd, false);
                }
            } else {
                layout_bottm.setVisibility(View.GONE);
            }
        } else {
            // all_count of zero means no projects at all, and the add button appears only on tab 0
            // for creators; otherwise the current filter simply matched nothing.
            if (projectResponseDto.getData().getAll_count() <= 0) {
                txtTitle.removeAllActions();
                ll_listlayout.setVisibility(View.GONE);
                layout_bottm.setVisibility(View.GONE);
                if (tl_project_class.getSelectedTabPosition() == 0 && BaseApp.getInt("staff_iscreator", 0) > 0) {
                    btn_add_project.setVisibility(View.VISIBLE);
                } else {
                    btn_add_project.setVisibility(View.GONE);
                }
                tv_nulldata.setText("一个项目都没有添加呢~");
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            } else {
                ll_nulldata_layout.setVisibility(View.VISIBLE);
                tv_nulldata.setText("空空如也~");
                ll_listlayout.setVisibility(View.GONE);
                layout_bottm.setVisibility(View.GONE);
            }


        }
        // One notify covers both the clear and the append.
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the adapter selection, returns index, page size, page, category, both sort orders and
     * search to their defaults, then setTextView reloads page 1. type is left alone, so the
     * current tab stays, and issell and isvisit keep their values.
     */
    @Override
    public void upDataUi() {
        if (adapter != null) {
            adapter.setIdsNull();
        }
        index = 0;
        perPage = 20;
        page = 1;
        item_type = 0;
        sell_orde = 0;
        visit_order = 0;
        search = "";
        setTextView();
    }

    /**
     * Rebuilds classData on every reply: a checked synthetic entry with id "0" first, then the
     * server categories unchecked in reply order. Each id must parse as an integer because showPop
     * passes it to Integer.parseInt.
     */
    @Override
    public void upDataUi(ProjectClassResponseDto responseDto) {
        classData.clear();
        PopListData data = new PopListData();
        data.setId("0");
        data.setText("全部项目");
        data.setCheck(true);
        classData.add(data);
        for (int i = 0; i < responseDto.getData().size(); i++) {
            PopListData data1 = new PopListData();
            data1.setCheck(false);
            data1.setId(responseDto.getData().get(i).getId());
            data1.setText(responseDto.getData().get(i).getName());
            classData.add(data1);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_add_project:    //添加项目点击
                startActivityForResult(AddProjectAcivity.class, 201);
                break;
            // setTextView zeroes item_type and reloads page 1 before the popup opens; picking an
            // entry then sets item_type and requests again.
            case R.id.ll_project_all:
                index = 0;
                setTextView();
                showPop();
                break;
            case R.id.ll_project_sales:
                // setResetNull clears state and reloads, then the flag flips and setTextView maps
                // it: issell true gives sell_orde 1, false gives 2. The first tap turns false into
                // true, so sell_orde becomes 1 and a second request goes out.
                setResetNull();
                if (issell) {
                    issell = false;
                } else {
                    issell = true;
                }
                index = 1;
                setTextView();
                break;
            case R.id.ll_project_views:
                // Same pattern for visits: isvisit true gives visit_order 1, false gives 2, and
                // setTextView zeroes sell_orde.
                setResetNull();
                if (isvisit) {
                    isvisit = false;
                } else {
                    isvisit = true;
                }
                index = 2;
                setTextView();
                break;
            case R.id.ll_project_search:  //搜索
                // Highlights the search header and reloads before opening SearchProjectActivity;
                // search itself stays "" within this activity.
                index = 3;
                setTextView();
                startActivity(SearchProjectActivity.class);
                break;
            case R.id.tv_project_move:   //全部项目----添加项目  仓库----重新发布  其他----移动到
                // An empty selection only shows a toast chosen by type; a selection opens
                // putawayDialog for type 4 or projectTypeDialog for every other type.
                ids = adapter.getIds();
                if (ids == null || "".equals(ids)) {
                    if (type == 0) {
                        ToastUtils.showShort("请选择需要添加的项目");
                    } else if (type == 1 || type == 2 || type == 3 || type == 5) {
                        ToastUtils.showShort("请选择需要移动的项目");
                    } else {
                        ToastUtils.showShort("请选择需要重新发布的项目");
                    }
                } else {
                    if (type == 4) {
                        putawayDialog.show();
                    } else {
                        projectTypeDialog.show(type);
                    }

                }
                break;
            case R.id.ll_project_delete:    //删除
                // Toast text and dialog both follow type: 0 opens deleteDialog, 4 deleteDialog1, 6
                // downDialog, and any other value moveDialog.
                ids = adapter.getIds();
                if (ids == null || "".equals(ids)) {
                    if (type == 4) {
                        ToastUtils.showLong("请选择需要删除的项目");
                    } else if (type == 6) {
                        ToastUtils.showLong("请选择需要下架的项目");
                    } else {
                        ToastUtils.showLong("请选择需要删除或下架的项目");
                    }
                } else {
                    if (type == 0) {
                        deleteDialog.show();
                    } else if (type == 4) {
                        deleteDialog1.show();
                    } else if (type == 6) {
                        downDialog.show();
                    } else {
                        moveDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Does nothing until categories have arrived. Each call creates a new MyPopWindow over the
     * shared popAdapter; a pick checks only the tapped row, parses its id into item_type, copies
     * its text to the header and requests the list with the current filters, using the page 1 that
     * setTextView set when ll_project_all was tapped.
     */
    private void showPop() {
        if (classData.size() > 0) {
            MyPopWindow pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
            pop.iniPopWindow();
            pop.showPopupWindow(ll_project_all);
            pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    for (int j = 0; j < classData.size(); j++) {
                        classData.get(j).setCheck(false);
                    }
                    classData.get(i).setCheck(true);
                    popAdapter.notifyDataSetChanged();
                    item_type = Integer.parseInt(classData.get(i).getId());
                    tv_project_all.setText(classData.get(i).getText());
                    pop.dismiss();
                    mPresenter.projectList(perPage, page, type, item_type, sell_orde, visit_order, search);
                }
            });
        }
    }

    /**
     * Styles the header from index, sets the sort fields for indexes 1 and 2, labels the move
     * button from type, then zeroes item_type, sets page 1 and requests, so every caller triggers
     * a reload. Example: index 2 with isvisit true sends visit_order 1 and sell_orde 0.
     */
    private void setTextView() {
        // Index 0 leaves tv_project_all's text and both sort fields unchanged.
        if (index == 0) {
            tv_project_all.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            iv_project_all.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_down));
            tv_project_views.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_views.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
            tv_project_sales.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_sales.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));

        } else if (index == 1) {
            if (issell) {
                sell_orde = 1;
                iv_project_sales.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_saleup));
            } else {
                sell_orde = 2;
                iv_project_sales.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
            }
            visit_order = 0;
            tv_project_all.setText("全部项目");
            tv_project_all.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_all.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_setdown));
            tv_project_views.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_views.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
            tv_project_sales.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));

        } else if (index == 2) {
            if (isvisit) {
                visit_order = 1;
                iv_project_views.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_saleup));
            } else {
                visit_order = 2;
                iv_project_views.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
            }
            sell_orde = 0;
            tv_project_all.setText("全部项目");
            tv_project_all.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_all.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_setdown));
            tv_project_views.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            tv_project_sales.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_sales.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));

        } else if (index == 3) {
            tv_project_all.setText("全部项目");
            tv_project_all.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_all.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_setdown));
            tv_project_views.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_views.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
            tv_project_sales.setTextColor(getResources().getColor(R.color.gray_color_666666));
            iv_project_sales.setBackground(getResources().getDrawable(R.drawable.icon_projectmanage_sales));
        }
        // Type 0 labels the button for adding, type 4 for republishing, all other types for
        // moving; only the first two reset iv_delete's image.
        if (type == 0) {
            iv_delete.setVisibility(View.VISIBLE);
            tv_project_move.setText(getString(R.string.txt_project_add));
            iv_delete.setImageResource(R.drawable.icon_projectmanage_delete);
        } else if (type == 4) {
            iv_delete.setVisibility(View.VISIBLE);
            tv_project_move.setText("重新发布");
            iv_delete.setImageResource(R.drawable.icon_projectmanage_delete);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
            tv_project_move.setText("移动到");
        }
        // A category picked in the popup therefore survives only until the next call here.
        item_type = 0;
        page = 1;
        mPresenter.projectList(perPage, page, type, item_type, sell_orde, visit_order, search);
    }


    /**
     * Only result codes are checked, not request codes. Result 155 resets filters and paging as
     * upDataUi() does but keeps the adapter selection, then reloads through setTextView. Result
     * 201 reads the "img" extra, so data must be non-null, and sends moveProject mode 2 with the
     * ids captured earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 155) {
            index = 0;
            perPage = 20;
            page = 1;
            item_type = 0;
            sell_orde = 0;
            visit_order = 0;
            search = "";
            setTextView();
        }
        if (resultCode == 201) {
            mPresenter.moveProject(2, ids, "", "", data.getStringExtra("img"), "", "");
        }
    }

    /**
     * Called by CommonPopupWindow for the popup built in showDownPop. Both handlers dismiss
     * through popupWindow, which is assigned when create() returns, before any click can arrive.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_project_manager) {
            view.findViewById(R.id.tv_add_project).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(AddProjectAcivity.class, 201);
                    popupWindow.dismiss();
                }
            });

            view.findViewById(R.id.tv_project_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request 156 has no branch of its own in onActivityResult; only the result
                    // code decides what happens on return.
                    startActivityForResult(ProjectSortActivity.class, 156);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Restarts from page 1 with the current filters; the header is closed at once, without waiting
     * for the reply.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.projectList(perPage, page, type, item_type, sell_orde, visit_order, search);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A full last page is taken as a sign that more may exist. Example: 40 items after two
        // pages gives 40 % 20 == 0, so page becomes 3; 35 items sends nothing. The footer is
        // closed in every case.
        if (projectList.size() > 0 && projectList.size() % 20 == 0) {
            page++;
            mPresenter.projectList(perPage, page, type, item_type, sell_orde, visit_order, search);
        }
        refresh_layout.finishLoadMore();
    }

    /**
     * Title-bar add action that upDataUi attaches; it anchors showDownPop at its own view in the
     * title bar.
     */
    TitleBar.ImageAction imgRightAdd = new TitleBar.ImageAction(R.drawable.icon_projectmanage_add) {
        @Override
        public void performAction(View view) {
            showDownPop(txtTitle.getViewByAction(imgRightAdd));
        }
    };
}
