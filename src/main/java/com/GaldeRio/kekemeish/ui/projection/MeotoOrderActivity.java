/*
 * Lists imported offline orders with search by phone number or by project name, paged load-more,
 * and a dialog that assigns a staff member to a chosen order. Requests go through
 * MeotoOrderPresenterCompl, and results come back through updateUi, updateStaff and lostCard. Each
 * search copies the current type and text into searchType and searchKey, so load-more and the
 * reload after a confirm repeat the last submitted search rather than whatever the box now holds.
 * The staff list, requested once at start, gives both the dialog's default choice and its
 * drop-down.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.OtoOrderRecordResponse;
import com.GaldeRio.kekemeish.bean.response.OtoOrderResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.MeOtoOrderControl;
import com.GaldeRio.kekemeish.presenter.MeotoOrderPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AccountAdapter;
import com.GaldeRio.kekemeish.ui.adapter.OtoOrderAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MeotoOrderActivity extends BaseActivity<MeotoOrderPresenterCompl> implements MeOtoOrderControl.IMeOtoOrderView, OnLoadMoreListener {

    private TextView tv_type;
    private EditText et_search;
    private ImageView iv_clean;
    private TextView tv_search;
    private LinearLayout layout_cotent;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView mRecycleView;
    /**
     * 1-based page of the current search; reset to 1 by each new search and raised by onLoadMore.
     */
    private int page = 1;
    /**
     * Search mode chosen by the tv_type toggle: 1 searches by phone number, 2 by project name.
     */
    private int type = 1;
    private List<OtoOrderResponse.OtoOrderResponseDto> mDatas;
    private OtoOrderAdapter adapter;
    /**
     * Id of the order whose dialog is open, sent with staff_id on confirm.
     */
    private int orderId;
    private CenterDialog dialog;
    private StaffListResponse staffResponse;
    private AccountAdapter accountAdapter;
    private int staff_id;
    private List<StaffListResponse.StaffListResponseDto> staffList;
    private int searchType = 1;
    private String searchKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_otoorder;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MeotoOrderPresenterCompl(this));
        setTitleBar(txtTitle, "线下导入订单", null);

        tv_type = findViewById(R.id.tv_type);
        et_search = findViewById(R.id.et_search);
        iv_clean = findViewById(R.id.iv_clean);
        tv_search = findViewById(R.id.tv_search);

        refresh_layout = findViewById(R.id.refresh_layout);
        layout_cotent = findViewById(R.id.layout_cotent);
        mRecycleView = findViewById(R.id.mRecycleView);

        // Pull-to-refresh is off; only loading more at the bottom is enabled.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setOnLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));


        tv_type.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        //响应键盘的搜索按键
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key starts a fresh search from page 1, like tv_search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    searchType = type;
                    searchKey = et_search.getText().toString();
                    mPresenter.getOtoOrder(page, searchType, searchKey);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The search box is filled from the "phone" extra, and since type starts at 1 the first
        // request searches by phone.
        et_search.setText(intent.getExtras().getString("phone"));
        mDatas = new ArrayList<>();
        staffList = new ArrayList<>();
        adapter = new OtoOrderAdapter(this, mDatas, R.layout.item_otoorder);
        mRecycleView.setAdapter(adapter);
        searchType = type;
        searchKey = et_search.getText().toString();
        mPresenter.getOtoOrder(page, searchType, searchKey);
        mPresenter.getStaffList();
        // The indexes 0 and 3 read from getViewList below match the positions of tv_staff and
        // layout_staff in this id array.
        dialog = new CenterDialog(this, R.layout.dialog_use_otoorder, new int[]{R.id.tv_staff, R.id.btn_cancel, R.id.btn_confirm, R.id.layout_staff}, false);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        // The dialog stays open here; it is dismissed in the lostCard callback.
                        mPresenter.lostCard(orderId, staff_id);
                        break;
                    case R.id.tv_staff:
                        LinearLayout linearLayout = (LinearLayout) dialog.getViewList().get(3).findViewById(R.id.layout_staff);
                        TextView tv_staff = (TextView) dialog.getViewList().get(0).findViewById(R.id.tv_staff);
                        showPop(linearLayout, tv_staff);
                        break;
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        }, false);
    }

    public void checkOtoOrder(int position) {
        // A tap is ignored until updateStaff has delivered a non-empty list, since staffList and
        // staffResponse are filled only then.
        if (staffList.isEmpty())
            return;
        // The order is looked up by adapter position in mDatas.
        orderId = mDatas.get(position).id;
        dialog.show();
        TextView textView = (TextView) dialog.getViewList().get(0).findViewById(R.id.tv_staff);
        // Defaults to the first staff member.
        textView.setText(staffList.get(0).getStaff_name());
        // staff_id is parsed from the first entry of the stored staff response to match the
        // default name shown.
        staff_id = Integer.valueOf(staffResponse.getData().get(0).getId());

    }

    /**
     * Opens a drop-down as wide as the staff row; choosing an entry sets staff_id and the dialog's
     * name, then closes the drop-down.
     */
    private void showPop(LinearLayout linearLayout, TextView tv_staff) {

        if (staffResponse.getData().size() > 0) {
            accountAdapter =
                    new AccountAdapter(this, staffList);
        }
        MyPopWindow pop = new
                MyPopWindow(
                this, R.layout.pop_staff_list, new int[]{R.id.mListView}, accountAdapter, 0, 0, linearLayout.getWidth());
        pop.iniPopWindow();
        pop.showAsDropDown(linearLayout, 0, 0, Gravity.CENTER);

        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                staff_id = Integer.parseInt(staffList.get(position).getId());
                tv_staff.setText(staffList.get(position).getStaff_name());
                pop.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_type:
                // Toggles between the two modes and updates label and hint; a search must be
                // started again for the change to apply.
                if (type == 1) {
                    type = 2;
                    tv_type.setText("项目名");
                    et_search.setHint("请输入项目名称搜索");


                } else {
                    type = 1;
                    tv_type.setText("手机号");
                    et_search.setHint("请输入用户手机号搜索");


                }
                break;
            case R.id.iv_clean:
                et_search.setText("");
                break;
            case R.id.tv_search:
                page = 1;
                searchType = type;
                searchKey = et_search.getText().toString();
                mPresenter.getOtoOrder(page, searchType, searchKey);
                break;
        }
    }

    @Override
    public void updateUi(List<OtoOrderResponse.OtoOrderResponseDto> otoOrderResponses) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            mDatas.clear();
        }

        if (otoOrderResponses != null && otoOrderResponses.size() > 0) {
            mDatas.addAll(otoOrderResponses);
            adapter.notifyDataSetChanged();
        }

        // With no orders at all, the list is hidden and a no-result page is shown instead.
        if (mDatas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_otoorder_nodata, "暂无导入订单"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {

        // Only a non-empty response is kept, so checkOtoOrder keeps ignoring taps until one
        // arrives.
        if (staffResponse != null && staffResponse.getData() != null && staffResponse.getData().size() > 0) {
            this.staffResponse = staffResponse;
            staffList.addAll(staffResponse.getData());
        }

    }

    @Override
    public void lostCard() {
        dialog.dismiss();
        // Reloads from page 1 after the confirm call succeeds.
        page = 1;
        mPresenter.getOtoOrder(page, searchType, searchKey);
    }

    @Override
    public void getOtoOrderRecord(List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> otoOrderRecordResponseDtos) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is asked for only when the count is a non-zero multiple of 10, e.g. 20
        // loaded rows request page 3 while 15 rows request nothing.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page++;
            mPresenter.getOtoOrder(page, searchType, searchKey);
        }
        // The footer is always finished, whether or not a request was made.
        refreshLayout.finishLoadMore();
    }
}
