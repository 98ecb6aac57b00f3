/*
 * Lets the user pick images from a server gallery grouped into tabs and returns the chosen image
 * names. The presenter loads a list for a gallery id, and updateUI fills the tabs and the
 * three-column grid. Taps toggle each image's check flag while count and selectImgList are kept in
 * step. count starts from the imgSize extra, so the five-image limit covers images the caller
 * already holds. Switching tabs drops the current selection, the preview screen can replace it,
 * and complete returns it with result code 303.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.decoupled.KkmGralleryContacts;
import com.GaldeRio.kekemeish.presenter.KKmGralleryPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.GralleryAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;

/**
 * KKM图库 选择图片
 */

public class KKMGalleryActivity extends BaseActivity<KKmGralleryPresenterCompl>
        implements KkmGralleryContacts.IKkmGralleryView, TabLayout.OnTabSelectedListener {
    /**
     * The limit applies to count, which includes imgSize. For example, with imgSize 3 only two
     * more images can be ticked.
     */
    private static final int MAX_IMAGES_COUNT = 5;

    private RecyclerView mRecycleView;
    private GralleryAdapter adapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Names of the ticked images, shared by the preview, complete and tab-switch paths; duplicate
     * names are removed one at a time.
     */
    private ArrayList<String> selectImgList;

    private ArrayList<GralleryResponse.OneGralleryResponseDto> imgDatas;
    private ArrayList<GralleryResponse.OneGralleryResponseDto> mTabList;
    private int itemimg_id;

    private TextView tv_preview, tv_complete;

    /**
     * Held equal to the imgSize extra plus selectImgList.size(); every change to the selection
     * adjusts both together.
     */
    public int count = 0;

    private int currentIndex;
    private int newX;
    private int oldX;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kkm_gallery;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        setTitleBar(txtTitle, R.string.txt_title_select_pic, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

        // initStaticData calls mPresenter, so it needs this presenter in place before it runs.
        createPresenter(new KKmGralleryPresenterCompl(this));

        mRecycleView = findViewById(R.id.mRecycleView);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);

        tv_preview = findViewById(R.id.tv_preview);
        tv_complete = findViewById(R.id.tv_complete);

        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.txt_black_333333), getResources().getColor(R.color.bg_theme_one_color_fe357b));

        tv_preview.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            itemimg_id = bundle.getInt("itemimg_id");
            // Bundle.getInt returns 0 for a missing key, so with no imgSize extra the count starts
            // at zero.
            count = bundle.getInt("imgSize");
        }

        // First load for the requested gallery id; the response arrives in updateUI.
        mPresenter.getGralleryList("http://app.example/api/public/sv325/item/itemimglist", itemimg_id);

        imgDatas = new ArrayList<>();
        mTabList = new ArrayList<>();
        selectImgList = new ArrayList<>();

        adapter = new GralleryAdapter(this, imgDatas, R.layout.item_check_image);
        mRecycleView.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // An unchecked image is ticked only while count is below 5. At count 5 a toast is
                // shown and neither the flag, the count nor the list changes.
                if (imgDatas.get(position).isCheck()) {
                    count--;
                    imgDatas.get(position).setCheck(false);
                    selectImgList.remove(imgDatas.get(position).getName());
                } else {
                    if (count < MAX_IMAGES_COUNT) {
                        count++;
                        imgDatas.get(position).setCheck(true);
                        selectImgList.add(imgDatas.get(position).getName());
                    } else {
                        ToastUtils.showShort("最多上传" + MAX_IMAGES_COUNT + "张图片");
                    }
                }
                tv_complete.setText("完成（" + count + "）");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_preview: //预览
                // The preview needs at least one selected image and uses request code 201.
                if (selectImgList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", selectImgList);
                    startActivityForResult(GralleryPreviewActivity.class, bundle, 201);
                } else {
                    ToastUtils.showShort("请先选择预览图！");
                }
                break;
            case R.id.tv_complete: //完成
                Intent intent = new Intent();
                // Complete returns the selection even when it is empty.
                intent.putStringArrayListExtra("selectImg", selectImgList);
                setResult(303, intent);
                finish();
                break;
        }
    }

    @Override
    public void updateUI(GralleryResponse gralleryResponse) {
        imgDatas.clear();

        tv_complete.setText("完成（" + count + "）");

        if (gralleryResponse != null && gralleryResponse.getData() != null) {

            if (gralleryResponse.getData().getTwoList() != null) {

                // Four tabs or fewer fit as fixed tabs, and more tabs scroll.
                if (gralleryResponse.getData().getTwoList().size() <= 4) {
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                mTabList.addAll(gralleryResponse.getData().getTwoList());
                for (int i = 0; i < mTabList.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(i).getName()));
                }
            }

            // Every loaded image starts unchecked, matching the selection, which is empty on first
            // load and is cleared by each tab switch.
            if (gralleryResponse.getData().getImgList() != null) {
                // 图片附加选择状态
                imgDatas.addAll(gralleryResponse.getData().getImgList());
                for (int i = 0; i < imgDatas.size(); i++) {
                    imgDatas.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Subtracting the current selection brings count back to the imgSize baseline. For
        // example, imgSize 2 with 3 ticked gives 5, which becomes 2 after the switch.
        count = count - selectImgList.size();
        selectImgList.clear();
        tv_complete.setText("完成（" + count + "）");
        // The list for the selected tab is loaded by that tab's id, found at the same position in
        // mTabList.
        mPresenter.getGralleryList("http://app.example/api/public/sv325/item/itemimglist", mTabList.get(tab.getPosition()).getId());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview returns code 200 with a list that may be shorter. For example, count 5 with
        // 3 selected and 2 returned gives 4. The grid flags are then rebuilt by name.
        if (resultCode == 200) { // 返回预览页面
            if (data != null && data.hasExtra("selectImgList")) {
                ArrayList<String> previewList = data.getStringArrayListExtra("selectImgList");
                count = count - selectImgList.size() + previewList.size();
                selectImgList = previewList;
                for (GralleryResponse.OneGralleryResponseDto img : imgDatas) {
                    img.setCheck(selectImgList.contains(img.getName()));
                }
                tv_complete.setText("完成（" + count + "）");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
