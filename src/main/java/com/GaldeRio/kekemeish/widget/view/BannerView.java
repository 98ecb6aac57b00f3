/*
 * Shows a looping image carousel. loadData or loadView pads the item list with a copy of the last
 * item in front and a copy of the first item at the end, builds one ImageView per entry and hands
 * them to a ViewPager through the inner adapter. onPageSelected maps each padded page onto a real
 * item and moves the white dot. When scrolling goes idle, the pager jumps without animation from a
 * copy to its real page. Autoplay is a Handler runnable that moves one page forward; it does not
 * repost itself, the idle scroll state does, and dragging or detaching cancels it.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件
 */

public class BannerView extends RelativeLayout implements
        View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * Dot container; change_point swaps it for a new one, and initIndicator fills whichever
     * container is current at that moment.
     */
    public LinearLayout ll_indicator;                      // 底部指示器
    private ViewPager vp_banner;                     // ViewPager
    private List<HomeBannerResponse.HomeBannerDto> mBannerBeans; // 轮播图数据
    /**
     * Index into the padded list; after onPageSelected it lies between 1 and the real item count,
     * and onClick reads the entry at this index.
     */
    private int mImagePosition;                      // 轮播图当前位置
    /**
     * Zero-based dot index, set to mImagePosition minus one in onPageSelected.
     */
    private int mIndicatorPosition;                  // 指示器当前位置
    private View v_lastView;                         // 上一个点
    /**
     * One view per padded entry, reused as the pager's pages.
     */
    private List<View> mViews = new ArrayList<>();   // 图片集合
    private Context mContext;
    private Handler mHandler = new Handler();
    /**
     * Autoplay delay in milliseconds.
     */
    private long mWhellCycle = 3000;
    private OnClickListener mOnClickListener;
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild all pages on
            // notifyDataSetChanged, which a reload needs because mViews then holds new ImageViews.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page view stays in mViews and is added again in instantiateItem, so it must
            // leave the container here; a view can have only one parent.
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }
    };

    public BannerView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public BannerView(Context context) {
        // The three-argument constructor already runs init.
        this(context, null);
        this.mContext = context;
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Replaces the bottom-centred dot container with an empty one at the bottom right. Call it
     * before loading data, since initIndicator fills only the container that is current at that
     * time.
     */
    public void change_point() {


        removeView(ll_indicator);

        // 5 dp, for example 10 px at a density of 2; -2 below is WRAP_CONTENT.
        int margin = (int) dpToPx(5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -2, -2);
        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ll_indicator = new LinearLayout(mContext);

        ll_indicator.setLayoutParams(layoutParams);

        addView(ll_indicator);
    }

    private void init() {
        vp_banner = new ViewPager(this.mContext);

        vp_banner.setAdapter(this.mPagerAdapter);

        vp_banner.setOnPageChangeListener(this);
        int margin = (int) dpToPx(5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -2, -2);
        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll_indicator = new LinearLayout(mContext);
        ll_indicator.setLayoutParams(layoutParams);
        // The pager is added before the dot container, so the dots are drawn above the images.
        addView(vp_banner);
        addView(ll_indicator);
    }

    /**
     * 轮播图布局信息
     *
     * @param bannerBeans 轮播图数据
     */
    public void loadView(List<HomeBannerResponse.HomeBannerDto> bannerBeans) {
        // An empty list leaves the view unchanged. The list object itself is kept and extended, so
        // the caller's list gains the two copies and should not be passed in a second time.
        if (bannerBeans.size() >= 1) {
            this.mBannerBeans = bannerBeans;
            // Worked example: A, B, C becomes C, A, B, C, A. Pages 0 and 4 are the copies that let
            // a swipe past either end land on a neighbour before the jump back.
            HomeBannerResponse.HomeBannerDto bannerBeanStart = mBannerBeans.get(mBannerBeans.size()
                    - 1);
            HomeBannerResponse.HomeBannerDto bannerBeanEnd = mBannerBeans.get(0);
            if (bannerBeans.size() > 1) {
                mBannerBeans.add(0, bannerBeanStart);
                mBannerBeans.add(mBannerBeans.size(), bannerBeanEnd);
            }
            initImgView();
            // bannerBeans is the same list as mBannerBeans, so this check sees the padded size. It
            // is false only for a single item, which gets no dots and no autoplay.
            if (bannerBeans.size() > 1) {
                initIndicator();
            }

            this.mPagerAdapter.notifyDataSetChanged();
            // Keeps every padded page attached to the pager instead of only the neighbours of the
            // current one.
            vp_banner.setOffscreenPageLimit(mBannerBeans.size());
            // Page 1 is the first real item, not its copy at 0.
            vp_banner.setCurrentItem(1);
            // Clears a step pending from an earlier load before scheduling a new one, so reloading
            // does not leave two autoplay steps queued.
            this.mHandler.removeCallbacks(this.runnable);
            if (bannerBeans.size() > 1) {
                this.mHandler.postDelayed(this.runnable, this.mWhellCycle);
            }
        }
    }

    private void initImgView() {
        mViews.clear();
        for (int m = 0; m < mBannerBeans.size(); m++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // This variant loads each image from the item's file field through disPlayImageFile.
            GlideImageLoader.getInstance().disPlayImageFile(mContext, mBannerBeans.get(m).getFile(), imageView);
            imageView.setOnClickListener(this);
            mViews.add(imageView);
        }
    }

    /**
     * 加载轮播图数据
     */
    public void loadData(List<HomeBannerResponse.HomeBannerDto> bannerBeans) {
        if (bannerBeans.size() >= 1) {
            this.mBannerBeans = bannerBeans;
            HomeBannerResponse.HomeBannerDto bannerBeanStart = mBannerBeans.get(mBannerBeans.size()
                    - 1);
            HomeBannerResponse.HomeBannerDto bannerBeanEnd = mBannerBeans.get(0);
            if (bannerBeans.size() > 1) {
                mBannerBeans.add(0, bannerBeanStart);
                mBannerBeans.add(mBannerBeans.size(), bannerBeanEnd);
            }
            // Same steps as loadView, but the images come from each item's pic value.
            initImageView();
            if (bannerBeans.size() > 1) {
                initIndicator();
            }

            this.mPagerAdapter.notifyDataSetChanged();
            vp_banner.setOffscreenPageLimit(mBannerBeans.size());
            vp_banner.setCurrentItem(1);
            this.mHandler.removeCallbacks(this.runnable);
            if (bannerBeans.size() > 1) {
                this.mHandler.postDelayed(this.runnable, this.mWhellCycle);
            }
        }
    }


    /**
     * 加载图片
     */
    private void initImageView() {
        mViews.clear();
        for (int m = 0; m < mBannerBeans.size(); m++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (mBannerBeans.get(m).getPic().contains("http://"))
                GlideImageLoader.getInstance().onDisplayImage(mContext, imageView, mBannerBeans.get(m).getPic());
            else
                GlideImageLoader.getInstance().onDisplayImage(mContext, imageView, "http://img.example/images/gallery/" + mBannerBeans.get(m).getPic());
            imageView.setOnClickListener(this);
            mViews.add(imageView);
        }
    }

    /**
     * 加载指示器
     */
    private void initIndicator() {
        ll_indicator.removeAllViews();
        // One dot per real item: the padded size minus the two copies.
        for (int l = 0; l < mBannerBeans.size() - 2; l++) {
            int x = (int) dpToPx(2);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-2, -2);
            llp.setMargins(x, 0, x, 0);
            ImageView iv = new ImageView(mContext);
            iv.setBackgroundResource(R.drawable.icon_home_dot_gray);
            iv.setLayoutParams(llp);
            ll_indicator.addView(iv);
        }
        // Whitens the dot of the last selected item; mIndicatorPosition is 0 before any page has
        // been selected.
        ll_indicator.getChildAt(mIndicatorPosition).setBackgroundResource(
                R.drawable.icon_home_dot_white);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (this.mOnClickListener != null) {
            // Every image shares this listener, so the reported string is the pic of the current
            // page's entry, not something looked up from v.
            this.mOnClickListener.onClick(this.mBannerBeans.get(this.mImagePosition).getPic());
        }
    }

    /**
     * 页面滚动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Worked example with C, A, B, C, A (size 5): page 0 maps to 3, page 4 maps to 1 and page
        // 2 stays 2, so the dot index becomes 2, 0 or 1.
        if (position == 0) {
            mImagePosition = mBannerBeans.size() - 2;
        } else if (position == mBannerBeans.size() - 1) {
            mImagePosition = 1;
        } else {
            mImagePosition = position;
        }
        mIndicatorPosition = mImagePosition - 1;
        changeIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A user drag pauses autoplay until the scroll settles.
                mHandler.removeCallbacks(runnable);
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // After landing on a copy, this jumps without animation to its real page (0 to 3
                // and 4 to 1 above); on a real page the target is the page itself. The next
                // autoplay step is then scheduled.
                vp_banner.setCurrentItem(this.mImagePosition, false);
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, mWhellCycle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes autoplay after reattachment, but only when there is more than one entry.
        if (mBannerBeans != null && mBannerBeans.size() > 1) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, mWhellCycle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops autoplay so the handler no longer pages a view that is off screen.
        mHandler.removeCallbacks(runnable);
    }

    private float dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
        return px;
    }

    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Animated step to the next padded page; onPageSelected and the idle scroll state then
            // update the position and repost this runnable.
            vp_banner.setCurrentItem(mImagePosition + 1, true);
        }
    };

    public interface OnClickListener {
        /**
         * Receives the pic value of the current item.
         */
        void onClick(String pic);
    }

    private void changeIndicator() {
        // The previous dot is greyed before the new one turns white, so the earlier selection is
        // cleared.
        if (v_lastView != null) {
            v_lastView.setBackgroundResource(R.drawable.icon_home_dot_gray);
        }
        v_lastView = ll_indicator.getChildAt(mIndicatorPosition);
        v_lastView.setBackgroundResource(R.drawable.icon_home_dot_white);
    }

}
