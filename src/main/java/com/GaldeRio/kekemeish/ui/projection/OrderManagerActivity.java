/*
 * Shows orders in five tabs, each backed by its own fragment in a ViewPager, with a status filter
 * on the first tab and a date filter. The picker and date dialogs report back through the listener
 * methods. These store the choice and call requestData on the fragment of the current tab.
 * getOrderStatus and getTimer expose the current filters as a status code and a date string. A tab
 * listener tracks the selected position, switches the pager and recolors each tab's custom title
 * view.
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
import com.GaldeRio.kekemeish.ui.projection.frag.order.AllOrderManagerFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.AllWaitSubscribeFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.AlreadyCannelFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.AlreadyCompleteFragment;
import com.GaldeRio.kekemeish.ui.projection.frag.order.WaitPayFragment;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog;
import com.GaldeRio.kekemeish.widget.dialog.DateDialog_1;
import com.GaldeRio.kekemeish.widget.dialog.TextPickerDialog;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;

import java.util.ArrayList;

/**
 * Registers itself for clicks on the status text and the date row, and as the callback for both
 * dialogs.
 */
public class OrderManagerActivity extends BaseActivity implements TextPickerDialog.OnPickerClickListener, DateDialog.DialogListener {

    private ArrayList<Fragment> fragmentList;
    private ArrayList<PopListData> titleList;
    private TextPickerDialog pickerDialog;
    private DateDialog_1 dateDialog;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyOrderAdapter myAdapter;
    /**
     * Index of the tab selected at start, read from the "tab_num" extra and 0 when it is absent.
     */
    private int tab_num;
    //订单条目图标
    private int[] itemImg = new int[]{
        R.drawable.ic_yy_all, R.drawable.ic_all_pay, R.drawable.ic_all_subscribe,
            R.drawable.ic_all_complete, R.drawable.ic_all_cannel};

    private TextView tv_status_selected, tv_date;
    private LinearLayout linear_order_date, linear_status_selcted;
    /**
     * Changed only by the tab listener, so it stays 0 until the user changes tabs.
     */
    private int position = 0;
    /**
     * allOrderStr keeps the last picked status text across tab switches and starts as the
     * placeholder label. timer "0" stands for no date filter.
     */
    private String allOrderStr = "状态筛选",timer="0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager_1;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_order_manager, null);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.viewPager);

        tv_status_selected = findViewById(R.id.tv_status_selected);
        linear_order_date = findViewById(R.id.linear_order_date);
        linear_status_selcted = findViewById(R.id.linear_status_selcted);
        tv_date = findViewById(R.id.tv_date);

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        // Both states get the same color; the selected color is applied to the custom title views
        // by the tab listener instead.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_636363), getResources().getColor(R.color.txt_color_636363));

        tv_status_selected.setOnClickListener(this);
        linear_order_date.setOnClickListener(this);

        // Both dialogs are built once and reused for every click.
        pickerDialog = new TextPickerDialog(this);
        dateDialog = new DateDialog_1(this);
        pickerDialog.setOnPickerClickListener(this);
        dateDialog.setDialogListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        if (intent.getExtras() != null) {
            tab_num = intent.getExtras().getInt("tab_num");
        }

        // titleList, fragmentList and itemImg must keep the same length and order, because
        // refreshFragment casts fragments by tab index and MyOrderAdapter receives all three.
        titleList = new ArrayList<>();
        titleList.add(new PopListData("全部", true));
        titleList.add(new PopListData(getResources().getString(R.string.txt_wait_payment), false));
        titleList.add(new PopListData(getResources().getString(R.string.txt_wait_subscribe), false));
        titleList.add(new PopListData(getResources().getString(R.string.txt_alread_complete), false));
        titleList.add(new PopListData(getResources().getString(R.string.txt_already_canncel), false));

        fragmentList = new ArrayList<>();
        fragmentList.add(new AllOrderManagerFragment());
        fragmentList.add(new WaitPayFragment());
        fragmentList.add(new AllWaitSubscribeFragment());
        fragmentList.add(new AlreadyCompleteFragment());
        fragmentList.add(new AlreadyCannelFragment());

        myAdapter = new MyOrderAdapter(this, getSupportFragmentManager(), titleList, fragmentList, itemImg);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabsFromPagerAdapter(myAdapter);

        // tab_num must be 0 to 4, or getTabAt returns null. This selection runs before the
        // listener is attached, so it updates neither position nor the status row.
        mTabLayout.getTabAt(tab_num).select();

        // The listener reads each tab's custom view, which exists only after setupTabIcons below.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                // Returning to tab 0 writes the stored status text back and shows the status row,
                // which other tabs hide.
                if (position == 0) {
                    resetSelected();
                    linear_status_selcted.setVisibility(View.VISIBLE);
                } else {
                    linear_status_selcted.setVisibility(View.GONE);
                }
                mViewPager.setCurrentItem(position, false);

                ((TextView) tab.getCustomView().findViewById(R.id.tv_order_title)).setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_order_title)).setTextColor(getResources().getColor(R.color.txt_color_636363));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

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


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_status_selected) {
            pickerDialog.showDialog(getResources().getStringArray(R.array.all_order_array));
            pickerDialog.setDialogTitle("状态");
        } else if (v.getId() == R.id.linear_order_date) {
            dateDialog.show();
        }
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // newVal is ignored; the status code comes later from mapping this text in getOrderStatus.
        allOrderStr = content;
        tv_status_selected.setText(content);
        refreshFragment();
    }

    @Override
    public void onViewChangeData(String timer) {
        // When the dialog returns the same label as the first tab title, timer is stored as "0".
        // tv_date shows the picked text, because the parameter shadows the field.
        if(timer.equals("全部")){
            this.timer = "0";
        }else{
            this.timer = timer;
        }
        tv_date.setText(timer);
        refreshFragment();
    }

    /**
     * Example: on tab 2 this returns -1 whatever status was picked. On tab 0 it maps allOrderStr
     * through StatusUtils.
     */
    public int getOrderStatus() {
        return position == 0 ? StatusUtils.getOrderStatus(allOrderStr) : -1;
    }

    public String getTimer(){
        return timer;
    }

    /**
     * Only the current tab's fragment reloads. A position outside 0 to 4 does nothing.
     */
    private void refreshFragment() {
        if (position == 0) {
            ((AllOrderManagerFragment) fragmentList.get(position)).requestData();
        } else if (position == 1) {
            ((WaitPayFragment) fragmentList.get(position)).requestData();
        } else if (position == 2) {
            ((AllWaitSubscribeFragment) fragmentList.get(position)).requestData();
        } else if (position == 3) {
            ((AlreadyCompleteFragment) fragmentList.get(position)).requestData();
        } else if (position == 4) {
            ((AlreadyCannelFragment) fragmentList.get(position)).requestData();
        }
    }

    private void resetSelected() {
        tv_status_selected.setText(allOrderStr);
    }


}
