/*
 * Previews a list of selected image paths in two forms: a five-column grid, and a ViewPager of
 * full images. The grid can be reordered by long-press drag and items can be swiped away. Both
 * come from mDataList. The grid adapter is given that list and told of moves and removals. The
 * pager shows a separate list of ImageViews that setViewSrot rebuilds from it. After each drag the
 * pager gets a new adapter so its order follows. The complete button returns the current list as
 * result code 200 under "selectImgList".
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.adapter.GuideAdapter;
import com.GaldeRio.kekemeish.ui.adapter.ImageViewSwipeMenuAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GralleryPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private ViewPager mViewPager;
    private GuideAdapter pagerAdapter;
    /**
     * ImageViews in mDataList order, rebuilt by setViewSrot; every pager adapter is built on this
     * list.
     */
    private ArrayList<View> views;
    /**
     * Holds local file paths or server image names; setViewSrot tells the two apart.
     */
    private ArrayList<String> mDataList;
    private SwipeMenuRecyclerView mRecycleView;
    private ImageViewSwipeMenuAdapter mMenuAdapter;
    private Button btn_complete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grallery_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_project_preview, null);
        mViewPager = findViewById(R.id.viewpager);
        mRecycleView = findViewById(R.id.mRecycleView);
        btn_complete = findViewById(R.id.btn_complete);
        // Five columns. Each drag step swaps two entries through onItemMoveListener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRecycleView.setLayoutManager(gridLayoutManager);// 布局管理器。
        mRecycleView.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。

        mRecycleView.setLongPressDragEnabled(true);// 长按拖拽排序。

        mRecycleView.setOnItemStateChangedListener(mOnItemStateChangedListener);// 监听拖拽和侧滑删除，更改Item状态。

        btn_complete.setOnClickListener(this);
    }


    /*
    * Item拖拽的监听。
    */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // 当Item被拖拽的时候。
            Collections.swap(mDataList, fromPosition, toPosition);
            // Each call swaps just the two positions; a move from 1 to 2 turns [a,b,c] into
            // [a,c,b]. Every ImageView is then recreated and reloaded, so each drag step reloads
            // all images.
            setViewSrot();
            pagerAdapter = new GuideAdapter(views);
            mViewPager.setAdapter(pagerAdapter);
            // Notified after the list has changed, so the grid moves the cell to match the swapped
            // data.
            mMenuAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true表示处理了，返回false表示你没有处理。
        }

        @Override
        public void onItemDismiss(int position) {
            // 当Item被侧滑删除掉的时候。
            mDataList.remove(position);
            // Only the grid adapter is notified here; setViewSrot is not called.
            mMenuAdapter.notifyItemRemoved(position);
            // 当你删除的不是最后一个的时候：
            if (position != mDataList.size()) {
                mMenuAdapter.notifyItemRangeChanged(position, mDataList.size() - position);
            }
        }
    };

    /*
    * Item滑动的时候拖拽状态的监听。
    */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A dragged cell turns pressed-white, and going idle restores the selector drawable;
            // other states change nothing.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(GralleryPreviewActivity.this, R.color.white_pressed));
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(GralleryPreviewActivity.this, R.drawable.select_white));
            }
        }
    };

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        mDataList = new ArrayList<>();
        // Without extras the list stays empty and the button shows a count of 0.
        if (intent.getExtras() != null) {
            mDataList.addAll(intent.getExtras().getStringArrayList("selectImgList"));
        }
        // The count is set once here from the initial list size.
        btn_complete.setText("完成(" + mDataList.size() + ")");
        mMenuAdapter = new ImageViewSwipeMenuAdapter(this, mDataList);
        mRecycleView.setAdapter(mMenuAdapter);

        // views must exist before setViewSrot, which starts by clearing it.
        views = new ArrayList<>();

        setViewSrot();
        pagerAdapter = new GuideAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    private void setViewSrot() {
        // Clearing first keeps views the same length as mDataList on every rebuild.
        views.clear();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDataList.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // 本地文件路径直接加载文件，否则按服务器图片名拼接地址
            if (mDataList.get(i).contains("com.GaldeRio.kekemeish") || mDataList.get(i).contains("storage")) {
                GlideImageLoader.getInstance().disPlayImageFile(this, new File(mDataList.get(i)), iv);
            } else {
                // The returned instance is discarded; onDisplayImage is called statically on the
                // class.
                GlideImageLoader.getInstance();
                GlideImageLoader.onDisplayImage(this, iv, "http://images.example/images/" + mDataList.get(i));
            }
            views.add(iv);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                Intent intent = new Intent();
                // Returns the list in its current order, including drags and swipes, under the
                // same key used for input.
                intent.putStringArrayListExtra("selectImgList", mDataList);
                setResult(200, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Required by OnPageChangeListener; none of the three page callbacks do anything.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
