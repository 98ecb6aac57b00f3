/*
 * Lets the user pick an advertising image for a project and hands the image's name back to the
 * caller. The first request uses the item_type extra. Each response fills both the category tabs
 * and the image list, and choosing a tab requests the images for that tab's id. mTabList and the
 * tabs are kept in the same order, so a tab's position indexes its entry. Tapping an image ends
 * the screen with result code 201.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.decoupled.KkmGralleryContacts;
import com.GaldeRio.kekemeish.presenter.KKmGralleryPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AdvertRecycleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

/**
 * 项目广告图选择
 */
public class ProjectAdvertisingActivity extends BaseActivity<KKmGralleryPresenterCompl> implements KkmGralleryContacts.IKkmGralleryView, TabLayout.OnTabSelectedListener {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private AdvertRecycleAdapter adapter;
    private ArrayList<GralleryResponse.OneGralleryResponseDto> mImgList;
    /**
     * Category entries behind the tabs, kept in the same index order as the TabLayout's tabs.
     */
    private ArrayList<GralleryResponse.OneGralleryResponseDto> mTabList;
    /**
     * Stays 0 when the activity starts without extras or without this key.
     */
    private int item_type;
    private TabLayout mTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_select_advertising_pic, null);
        createPresenter(new KKmGralleryPresenterCompl(this));
        mTabLayout = findViewById(R.id.mTabLayout);
        mRecycleView = findViewById(R.id.mSwipeRecycle);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        //列表展示为线性的
        LinearLayoutManager linearmanager = new LinearLayoutManager(ProjectAdvertisingActivity.this);
        linearmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearmanager);
        //  设置滑动 条的颜色
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        //设置Tab内文字的颜色
        mTabLayout.setTabTextColors(getResources().getColor(R.color.txt_black_333333), getResources().getColor(R.color.bg_theme_one_color_fe357b));
        // Tab固定模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(this);
        //  禁用Header更新时间
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pure scroll mode leaves only the elastic over-scroll effect; this class attaches no
        // refresh or load-more listener.
        mRefreshLayout.setEnablePureScrollMode(true);//是否启用纯滚动模式
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            item_type = intent.getExtras().getInt("item_type");
        }
        mImgList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mPresenter.getGralleryList("http://app.salon-service.example/kkmnew/public/sv325/item/adverimglist", item_type);
        // The adapter shares mImgList, so the in-place changes made in updateUI show after
        // notifyDataSetChanged.
        adapter = new AdvertRecycleAdapter(ProjectAdvertisingActivity.this, mImgList, R.layout.item_fill_image);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Only the image's name goes back, under the key img; the caller receives it with
                // result code 201.
                intent.putExtra("img", mImgList.get(position).getName());
                setResult(201, intent);
                finish();
            }
        });
    }

    @Override
    public void updateUI(GralleryResponse gralleryResponse) {
        // The list is cleared before the null checks, so a null or empty response leaves an empty
        // list instead of the previous tab's images.
        mImgList.clear();
        if (gralleryResponse != null) {
            if (gralleryResponse.getData() != null) {
                if (gralleryResponse.getData().getTwoList() != null) {
                    mTabList.clear();
                    mTabList.addAll(gralleryResponse.getData().getTwoList());
                    // Adding the first tab to an empty TabLayout selects it, which calls
                    // onTabSelected and sends another request with that tab's id.
                    for (int i = 0; i < mTabList.size(); i++) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(i).getName()));
                    }
                }
                if (gralleryResponse.getData().getImgList() != null) {
                    mImgList.addAll(gralleryResponse.getData().getImgList());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes mTabList, which relies on updateUI adding the tabs in mTabList
        // order.
        mPresenter.getGralleryList("http://app.salon-service.example/kkmnew/public/sv325/item/adverimglist", mTabList.get(tab.getPosition()).getId());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }



}
