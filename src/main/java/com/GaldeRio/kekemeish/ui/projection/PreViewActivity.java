/*
 * Shows image path strings from the extra "selectImgList" in a ViewPager, one ImageView per page,
 * under an "n/total" title. A delete asks for confirmation through a CenterDialog, then removes
 * the same index from viewList and imgUrlList, which must stay parallel. The index removed is
 * position, which the pager's scroll callback keeps up to date.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.adapter.GuideAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * Swipeable preview of selected image paths with delete. The remaining list goes back as
 * "selectImgList" with result 400, from "完成", from back or when the list empties.
 */
public class PreViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    /**
     * One ImageView per entry of imgUrlList, in the same order; every removal must hit both lists
     * at the same index.
     */
    private ArrayList<View> viewList;
    private GuideAdapter mViewPagerAdapter; //适配器
    private ArrayList<String> imgUrlList;//图片路径数组
    /**
     * Index of the page that a delete acts on, overwritten by onPageScrolled.
     */
    private int position = 1;
    private CenterDialog dialog;
    private ImageView img_delete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_view;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        txtTitle.setImmersive(true);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.black_20));
        txtTitle.setTitleColor(Color.WHITE);
        mViewPager = findViewById(R.id.mViewPager);
        img_delete = findViewById(R.id.img_delete);
        img_delete.setOnClickListener(this);
        txtTitle.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectImgList", imgUrlList);
                setResult(400, intent);
                finish();
            }
        }, false);
        txtTitle.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        imgUrlList = intent.getStringArrayListExtra("selectImgList");
        // The title starts at the first image, e.g. "1/3" for three paths.
        txtTitle.setTitle("1/" + imgUrlList.size());
        // The order of this id array fixes getViewList(): index 0 is the message and index 2 the
        // positive button, which onClick relies on.
        dialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button});
        viewList = new ArrayList<>();
        initViewData();
        mViewPagerAdapter = new GuideAdapter(viewList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.positive_Button:
                        // Both lists drop the same index before the adapter is told, so pages and
                        // paths stay matched.
                        viewList.remove(position);
                        imgUrlList.remove(position);
                        mViewPagerAdapter.notifyDataSetChanged();
                        if (viewList.size() > 0) {
                            // Deleting the last page moves back to the new last index: with 3
                            // images and position 2, the lists shrink to 2, position becomes 1 and
                            // the title reads "2/2".
                            if (position >= imgUrlList.size()) {
                                position = imgUrlList.size() - 1;
                                mViewPager.setCurrentItem(position);
                                txtTitle.setTitle(viewList.size() + "/" + viewList.size());
                            } else {
                                // Otherwise the next image slides into the same index: deleting
                                // index 0 of 3 stays on index 0, titled "1/2".
                                mViewPager.setCurrentItem(position);
                                txtTitle.setTitle(position + 1 + "/" + viewList.size());
                            }

                        } else {
                            // Deleting the only image ends the screen with an empty list.
                            goBack();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Keeping every page alive means each ImageView is built and loaded once here and the
        // pager never recreates it.
        mViewPager.setOffscreenPageLimit(viewList.size());

    }

    private void initViewData() {
        viewList.clear();
        // Every page is full width with a fixed height of 250 pixels.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250);
        for (int i = 0; i < imgUrlList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            // local files are shown from disk, everything else is a remote image name
            if (imgUrlList.get(i).contains("com.GaldeRio.kekemeish") || imgUrlList.get(i).contains("storage") || imgUrlList.get(i).contains("kkmshimg")) {
                // The test is a substring match, so any path containing one of the three markers
                // is read as a local file.
                GlideImageLoader.getInstance().disPlayImageFile(this, new File(imgUrlList.get(i)), imageView);
            } else {
                // Any other value is treated as a bare name and appended to a fixed remote base
                // address.
                GlideImageLoader.getInstance().onDisplayImage(this, imageView, "http://images.example/images/shop/" + imgUrlList.get(i));
            }
            viewList.add(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This callback fires repeatedly while dragging and reports the leftmost visible page, so
        // position tracks the pager even before a page settles.
        this.position = position;
    }

    @Override
    public void onPageSelected(int position) {
        // The title turns the 0-based page index into a 1-based count.
        txtTitle.setTitle(position + 1 + "/" + viewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_delete:
                // With no images left, the delete button returns the list instead of opening the
                // dialog.
                if (viewList.size() > 0) {
                    dialog.show();
                    ((TextView) dialog.getViewList().get(0)).setText("要删除该图片么");
                    ((TextView) dialog.getViewList().get(2)).setText("删除");
                } else {
                    goBack();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never uses the default finish, so the caller always receives the current list.
        goBack();
    }

    /**
     * Carries the same list extra and result code as "完成".
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectImgList", imgUrlList);
        setResult(400, intent);
        finish();
    }


}
