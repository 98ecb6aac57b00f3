/*
 * Hosts four appointment lists (all, waiting to arrive, waiting for service, waiting for review)
 * as fragments in a ViewPager linked to a custom TabLayout. Titles, fragments and tab icons are
 * kept in parallel lists in the same order, so one tab index picks the pager page, the icon and
 * the fragment cast in refreshFragment. The status picker and the date dialog store their filters
 * in this activity and then ask the current fragment to reload; getOrderStatus and getTimer expose
 * those filters.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.ui.adapter.MyOrderAdapter;
import com.GaldeRio.kekemeish.ui.projection.frag.order.AllOrderFramgnet;
import com.GaldeRio.kekemeish.ui.projection.frag.order.WaitEnterFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.WaitReplayFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.WaitServiceFragment;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog_1;
import com.GaldeRio.kekemeish.widget.dialog.TextPickerDialog;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;

import java.util.ArrayList;

public class SubscribeManagerActivity extends BaseActivity implements TextPickerDialog.OnPickerClickListener, DateDialog.DialogListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyOrderAdapter myAdapter;
    private TextPickerDialog pickerDialog;
    private DateDialog_1 dateDialog;

    private ArrayList<PopListData> titleList;
    private ArrayList<Fragment> fragmentList;

    //tab 的图片
    private int[] itemImg = new int[]{R.drawable.ic_yy_all, R.drawable.ic_yy_enter, R.drawable.ic_yy_service, R.drawable.ic_yy_replay};
    /**
     * Index of the current tab, changed only in onTabSelected. It decides which fragment
     * refreshFragment reloads and whether getOrderStatus reports a status.
     */
    private int position = 0;
    //到店状态名称
    private String allOrderStr = "状态筛选";
    private String seviceOrderStr = "状态筛选";
    // 到店时间
    private String timer = "0";
    private int tab_num;
    private TextView tv_status_selected;

    //全部预约筛选
    private LinearLayout linear_status_selcted;
    private LinearLayout linear_order_date;
    private TextView tv_date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager_1;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "预约管理", null);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.viewPager);
        tv_status_selected = findViewById(R.id.tv_status_selected);
        linear_order_date = findViewById(R.id.linear_order_date);
        linear_status_selcted = findViewById(R.id.linear_status_selcted);
        tv_date = findViewById(R.id.tv_date);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_636363), getResources().getColor(R.color.txt_color_636363));
        tv_status_selected.setOnClickListener(this);
        linear_order_date.setOnClickListener(this);
        pickerDialog = new TextPickerDialog(this);
        dateDialog = new DateDialog_1(this);
        pickerDialog.setOnPickerClickListener(this);
        dateDialog.setDialogListener(this);


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // tab_num defaults to 0 when there are no extras. It must be 0 to 3, because the tab
        // fetched below is used without a null check.
        if (intent.getExtras() != null) {
            tab_num = intent.getExtras().getInt("tab_num");
        }


        titleList = new ArrayList<PopListData>();
        titleList.add(new PopListData("全部", true));
        titleList.add(new PopListData(getResources().getString(R.string.txt_wait_enter), false));
        titleList.add(new PopListData(getResources().getString(R.string.txt_wait_service), false));
        titleList.add(new PopListData("待评价", false));

        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new AllOrderFramgnet());
        fragmentList.add(new WaitEnterFragment());
        fragmentList.add(new WaitServiceFragment());
        fragmentList.add(new WaitReplayFragment());

        myAdapter = new MyOrderAdapter(this, getSupportFragmentManager(), titleList, fragmentList, itemImg);


        mViewPager.setAdapter(myAdapter);
        mTabLayout.setupWithViewPager(mViewPager, true);

        mTabLayout.setTabsFromPagerAdapter(myAdapter);

        // Selects the starting tab before the listener below is registered.
        mTabLayout.getTabAt(tab_num).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tab 0 has the status filter, so its row is hidden on the other tabs.
                position = tab.getPosition();
                if (position == 0) {
                    resetSelected();
                    linear_status_selcted.setVisibility(View.VISIBLE);
                } else {
                    linear_status_selcted.setVisibility(View.GONE);
                }

                // Passing false switches pages without the scroll animation.
                mViewPager.setCurrentItem(position, false);
                // Depends on the custom tab views installed by setupTabIcons; a tab without one
                // would throw here.
                TextView tv_order_title = (TextView) tab.getCustomView().findViewById(R.id.tv_order_title);
                tv_order_title.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
                refreshFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_order_title = (TextView) tab.getCustomView().findViewById(R.id.tv_order_title);
                tv_order_title.setTextColor(getResources().getColor(R.color.txt_color_636363));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the tabs exist so that each one gets the adapter's custom view, which the
        // listener above reads for its title.
        setupTabIcons();

    }

    private void setupTabIcons() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(myAdapter.getTabView(i));
            }

        }
    }

    private void resetSelected() {
        tv_status_selected.setText(allOrderStr);
    }

    /**
     * 状态筛选
     */
    @Override
    public void OnPickerView(String content, int pos) {
        // pos is not used. The label text is stored, and getOrderStatus later maps it to a status
        // code.
        allOrderStr = content;
        tv_status_selected.setText(content);
        refreshFragment();
    }

    /**
     * 时间筛选
     */
    @Override
    public void onViewChangeData(String timer) {
        // Example: choosing "全部" stores "0", while tv_date still shows "全部".
        if (timer.equals("全部")) {
            this.timer = "0";
        } else {
            this.timer = timer;
        }
        tv_date.setText(timer);
        refreshFragment();

    }

    private void refreshFragment() {
        PrintLog.e("refreshFragment()");
        // Each cast must match the fragment at that index in fragmentList; reordering that list
        // would throw ClassCastException here.
        if (position == 0) {
            ((AllOrderFramgnet) fragmentList.get(position)).requestData();
        } else if (position == 1) {
            ((WaitEnterFragment) fragmentList.get(position)).requestData();
        } else if (position == 2) {
            ((WaitServiceFragment) fragmentList.get(position)).requestData();
        } else if (position == 3) {
            ((WaitReplayFragment) fragmentList.get(position)).requestData();
        }
    }

    public int getOrderStatus() {
        // Returns -1 on every tab but 0; on tab 0, StatusUtils turns the stored label into a code.
        return position == 0 ? StatusUtils.getOrderStatus(allOrderStr) : -1;
    }

    public String getTimer() {
        return timer;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_status_selected) {
            // The picker is filled from the subscribe_order_array resource each time it opens.
            pickerDialog.showDialog(getResources().getStringArray(R.array.subscribe_order_array));
            pickerDialog.setDialogTitle("状态");
        } else if (view.getId() == R.id.linear_order_date) {
            dateDialog.show();

        }
    }
}
