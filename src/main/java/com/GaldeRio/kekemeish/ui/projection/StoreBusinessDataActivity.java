/*
 * Shows the store's business figures for a chosen period and staff filter, both held in fields
 * that every request reads. selectPeriod recomputes startTime and endTime from today, and loadData
 * sends type, staffId and the two dates to the presenter, which answers through
 * updateUI(StoreBusinessData). Picking a staff member in the popup changes only staffId and
 * reloads with the same period. The staff list is requested once at start and filled by
 * updateStaff, whose check flags follow the current staffId.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.bean.response.StoreBusinessData;
import com.GaldeRio.kekemeish.decoupled.StoreBusinessControl;
import com.GaldeRio.kekemeish.presenter.StoreBusinessPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ProjectPopListAdapter;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The store's business data for a period (type 1 today, 2 the last 7 days, 3 this month, each sent
 * with its start and end date), for the whole store or one staff member (id "0" = all staff).
 * "查看收入明细" opens BusinessIncomeListActivity with the same period (income type 0 = all).
 */
public class StoreBusinessDataActivity extends BaseActivity<StoreBusinessPresenterCompl> implements StoreBusinessControl.IStoreBusinessView {

    /**
     * The id sent for the whole store; it is also the starting filter and the id of the popup's
     * first entry.
     */
    private static final String ALL_STAFF = "0";

    private TextView tv_today, tv_week, tv_month, tv_staff;
    private LinearLayout ll_staff;
    private TextView tv_income, tv_recharge, tv_vip_income, tv_wxapp_income, tv_peoples, tv_peoplec,
            tv_getoldcustom, tv_custom_times, tv_service_num, tv_all_num, tv_custom_count, tv_percent;

    /**
     * Matches the selectPeriod(1) made at start.
     */
    private int type = 1;
    private String staffId = ALL_STAFF;
    /**
     * Set only by selectPeriod, so the income detail screen receives whatever period was last
     * selected.
     */
    private String startTime, endTime;
    /**
     * Stays empty until updateStaff runs, so the staff popup cannot open before the staff answer
     * arrives.
     */
    private ArrayList<PopListData> staffList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_business_data;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "经营数据", null);
        createPresenter(new StoreBusinessPresenterCompl(this));
        tv_today = findViewById(R.id.tv_today);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        ll_staff = findViewById(R.id.ll_staff);
        tv_staff = findViewById(R.id.tv_staff);
        tv_income = findViewById(R.id.tv_income);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_vip_income = findViewById(R.id.tv_vip_income);
        tv_wxapp_income = findViewById(R.id.tv_wxapp_income);
        tv_peoples = findViewById(R.id.tv_peoples);
        tv_peoplec = findViewById(R.id.tv_peoplec);
        tv_getoldcustom = findViewById(R.id.tv_getoldcustom);
        tv_custom_times = findViewById(R.id.tv_custom_times);
        tv_service_num = findViewById(R.id.tv_service_num);
        tv_all_num = findViewById(R.id.tv_all_num);
        tv_custom_count = findViewById(R.id.tv_custom_count);
        tv_percent = findViewById(R.id.tv_percent);
        tv_today.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        ll_staff.setOnClickListener(this);
        findViewById(R.id.tv_income_detail).setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Staff and figures are requested together; neither answer depends on the other.
        mPresenter.getStaffList();
        selectPeriod(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_today:
                selectPeriod(1);
                break;
            case R.id.tv_week:
                selectPeriod(2);
                break;
            case R.id.tv_month:
                selectPeriod(3);
                break;
            case R.id.ll_staff:
                showStaffPop();
                break;
            case R.id.tv_income_detail:
                Bundle bundle = new Bundle();
                // Type 0 asks for all income kinds; the staff filter is not passed on.
                bundle.putInt("type", 0);
                bundle.putString("starttime", startTime);
                bundle.putString("endtime", endTime);
                startActivity(BusinessIncomeListActivity.class, bundle);
                break;
        }
    }

    /**
     * Sets the period, highlights its tab and loads the figures. Dates are "yyyy-MM-dd", both ends
     * included: today..today, 6 days ago..today, or the 1st of the month..today.
     */
    private void selectPeriod(int periodType) {
        type = periodType;
        // A fixed locale keeps the date text from following the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The end date is taken before the calendar is moved, so it is always today.
        endTime = format.format(calendar.getTime());
        if (type == 2) {
            // -6 rather than -7 because both ends count: on the 10th the start is the 4th, seven
            // days. Calendar.add crosses month ends, so on 3 March the start is in February.
            calendar.add(Calendar.DAY_OF_MONTH, -6);
        } else if (type == 3) {
            // On the 17th the start is the 1st of the same month; on the 1st both ends are the
            // same day.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        startTime = format.format(calendar.getTime());
        int selected = getResources().getColor(R.color.bg_theme_one_color_fe357b);
        int normal = getResources().getColor(R.color.txt_black_333333);
        tv_today.setTextColor(type == 1 ? selected : normal);
        tv_week.setTextColor(type == 2 ? selected : normal);
        tv_month.setTextColor(type == 3 ? selected : normal);
        // Every change of period reloads with the current staffId.
        loadData();
    }

    private void loadData() {
        mPresenter.getBusinessData(type, staffId, startTime, endTime);
    }

    /**
     * Drops the staff list under the staff row; the first entry stands for the whole store and the
     * chosen one is highlighted.
     */
    private void showStaffPop() {
        // Nothing to show until updateStaff has filled the list.
        if (staffList.isEmpty()) {
            return;
        }
        final MyPopWindow pop = new MyPopWindow(this, R.layout.pop_staff_list, new int[]{R.id.mListView},
                new ProjectPopListAdapter(this, staffList), 0, 0, ll_staff.getWidth());
        pop.iniPopWindow();
        pop.showAsDropDown(ll_staff, 0, 0, Gravity.CENTER);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps exactly one entry checked, which
                // ProjectPopListAdapter draws in the theme colour the next time the popup is
                // built.
                for (PopListData staff : staffList) {
                    staff.setCheck(false);
                }
                staffList.get(position).setCheck(true);
                staffId = staffList.get(position).getId();
                tv_staff.setText(staffList.get(position).getText());
                pop.dismiss();
                // The reload keeps the current period; only the staff filter changes.
                loadData();
            }
        });
    }

    @Override
    public void updateUI(StoreBusinessData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        StoreBusinessData.StoreBusinessDto dto = data.getData();
        tv_income.setText(money(dto.getIncome()));
        tv_recharge.setText(money(dto.getRecharge()));
        tv_vip_income.setText(money(dto.getVip_income()));
        tv_wxapp_income.setText(money(dto.getWxapp_income()));
        tv_peoples.setText(count(dto.getPeoples()));
        tv_peoplec.setText(count(dto.getPeoplec()));
        tv_getoldcustom.setText(count(dto.getGetoldcustom()));
        // These four go through String.valueOf rather than count, so they show exactly what the
        // getters return, with no fallback to "0".
        tv_custom_times.setText(String.valueOf(dto.getCustomTimes()));
        tv_service_num.setText(String.valueOf(dto.getServiceNum()));
        tv_all_num.setText(String.valueOf(dto.getAllNum()));
        tv_custom_count.setText(String.valueOf(dto.getCustomCount()));
        tv_percent.setText(NumberUtils.getDecimal(dto.getPercent()) + "%");
    }

    private String money(String value) {
        // Null or "" shows "¥0.00"; any other value is shown unchanged, so "35.5" shows as "¥35.5"
        // with no padding.
        return "¥" + (value == null || value.isEmpty() ? "0.00" : value);
    }

    private String count(String value) {
        // Null or empty counts show as "0"; any other value is shown as sent.
        return value == null || value.isEmpty() ? "0" : value;
    }

    /**
     * Fills the staff filter: "全部员工" (id "0") first, then the store's staff.
     */
    @Override
    public void updateStaff(StaffListResponse staffListResponse) {
        // Rebuilt from scratch on each answer so that a repeated answer does not duplicate
        // entries.
        staffList.clear();
        // Each check flag follows the current staffId, so the chosen entry stays highlighted if
        // the list is refilled after a pick.
        PopListData all = new PopListData("全部员工", ALL_STAFF.equals(staffId));
        all.setId(ALL_STAFF);
        staffList.add(all);
        // Without data the list still holds the all-staff entry, so the popup has at least one row
        // once any answer has arrived.
        if (staffListResponse != null && staffListResponse.getData() != null) {
            for (StaffListResponse.StaffListResponseDto staff : staffListResponse.getData()) {
                PopListData item = new PopListData(staff.getStaff_name(), staff.getId().equals(staffId));
                item.setId(staff.getId());
                staffList.add(item);
            }
        }
    }
}
