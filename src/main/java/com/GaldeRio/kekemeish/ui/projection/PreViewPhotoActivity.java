/*
 * Same pager preview as for plain paths, but over Photo objects passed as a Serializable under
 * "selectImgList", opening at the int extra "position". A confirmed delete records the photo's id
 * in imgDeleteList, then removes that index from the parallel viewList and imgUrlList. The caller
 * therefore receives both the remaining photos and the ids to delete. position follows the pager
 * through onPageScrolled and selects which photo a delete removes.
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
import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.ui.adapter.GuideAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class PreViewPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private ArrayList<View> viewList;
    private GuideAdapter mViewPagerAdapter; //适配器
    private ArrayList<MyInfoResponse.Photo> imgUrlList;//图片路径数组
    private int position = 1;
    private CenterDialog dialog;
    private ImageView img_delete;
    /**
     * Ids of deleted photos in deletion order; a photo cannot be added twice because it leaves
     * imgUrlList once deleted.
     */
    private ArrayList<String> imgDeleteList;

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
                goBack();
            }
        }, false);
        txtTitle.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The caller must pass an ArrayList of Photo under this key for the cast to hold.
        imgUrlList = (ArrayList<MyInfoResponse.Photo>) intent.getSerializableExtra("selectImgList");
        position = intent.getIntExtra("position", 1);
        // The start index is 0-based and the title adds 1, so position 2 shows "3/n".
        txtTitle.setTitle(position + 1 + "/" + imgUrlList.size());
        dialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button});
        viewList = new ArrayList<>();
        imgDeleteList = new ArrayList<>();
        initViewData();
        mViewPagerAdapter = new GuideAdapter(viewList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The pager opens on the requested photo; this comes after setAdapter so the page exists.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(this);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.positive_Button:
                        // The id is captured before removal, because imgUrlList.get(position)
                        // names a different photo afterwards.
                        imgDeleteList.add(imgUrlList.get(position).getId());
                        viewList.remove(position);
                        imgUrlList.remove(position);
                        if (viewList.size() > 0) {
                            mViewPager.setCurrentItem(position);
                            txtTitle.setTitle(position + 1 + "/" + viewList.size());
                            mViewPagerAdapter.notifyDataSetChanged();
                        } else {
                            // Deleting the last remaining photo returns at once with an empty list
                            // and every removed id.
                            goBack();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Every page is kept alive, so each photo is loaded once here and not reloaded on swipes.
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
            if (imgUrlList.get(i).getPhoto().contains("com.GaldeRio.kekemeish") || imgUrlList.get(i).getPhoto().contains("storage") || imgUrlList.get(i).getPhoto().contains("kkmshimg")) {
                // A substring match on the photo string decides it: any value containing one of
                // the markers is read from disk.
                GlideImageLoader.getInstance().disPlayImageFile(this, new File(imgUrlList.get(i).getPhoto()), imageView);
            } else {
                // Other values are treated as bare names and appended to a fixed remote base
                // address.
                GlideImageLoader.getInstance().onDisplayImage(this, imageView, "http://images.example/images/shop/" + imgUrlList.get(i).getPhoto());
            }
            viewList.add(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps position on the leftmost visible page while dragging, which the delete dialog then
        // uses.
        this.position = position;
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based page index to the 1-based count in the title.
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
                // With no photos left, the delete button returns the results instead of opening
                // the dialog.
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
        // Back also delivers the deleted ids, so deletions confirmed in the dialog are not lost
        // when leaving this way.
        goBack();
    }

    /**
     * "完成", system back and deleting the last photo all return the photos and the deleted ids
     * with result 400, the code StaffPhotoActivity reads.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("selectImgList", imgUrlList);
        intent.putStringArrayListExtra("deleteImgList", imgDeleteList);
        setResult(400, intent);
        finish();
    }


}
