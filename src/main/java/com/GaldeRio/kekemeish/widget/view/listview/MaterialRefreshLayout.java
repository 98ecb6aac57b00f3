package com.GaldeRio.kekemeish.widget.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling content view (a list). Pulling the content down at its top shows a spinner
 * and asks the listener to refresh; with load-more on, pulling it up at its bottom does the same
 * for the next page. finishRefresh()/finishRefreshLoadMore() put the content back.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTriggerDistance;
    private final int mTouchSlop;
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mDragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mTriggerDistance = (int) (70 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        LayoutParams headerParams = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        headerParams.topMargin = size / 4;
        LayoutParams footerParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        footerParams.bottomMargin = size / 4;
        addView(mHeader, headerParams);
        addView(mFooter, footerParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the child given in the layout; the spinners were added before it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                break;
            }
        }
        mHeader.bringToFront();
        mFooter.bringToFront();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Whether pulling up at the bottom loads more.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    /**
     * Ends a refresh: hides the spinner, moves the content back and tells the listener.
     */
    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setVisibility(GONE);
            animateContentTo(0);
            if (mListener != null) {
                mListener.onfinish();
            }
        }
    }

    /**
     * Same as {@link #finishRefresh()}.
     */
    public void finishRefreshing() {
        finishRefresh();
    }

    /**
     * Ends a load-more: hides the spinner and moves the content back.
     */
    public void finishRefreshLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooter.setVisibility(GONE);
            animateContentTo(0);
        }
    }

    private void animateContentTo(float translationY) {
        if (mContent != null) {
            mContent.animate().translationY(translationY).setDuration(200).start();
        }
    }

    private boolean canPullDown() {
        return mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadMore && mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoadingMore || mContent == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        float offset = (event.getY() - mDownY) * DRAG_RATE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (offset > 0 && canPullDown()) {
                    mContent.setTranslationY(Math.min(offset, mTriggerDistance * 1.5f));
                } else if (offset < 0 && canPullUp()) {
                    mContent.setTranslationY(Math.max(offset, -mTriggerDistance * 1.5f));
                } else {
                    mContent.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                float translation = mContent.getTranslationY();
                if (translation >= mTriggerDistance) {
                    mRefreshing = true;
                    mHeader.setVisibility(VISIBLE);
                    animateContentTo(mTriggerDistance);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (translation <= -mTriggerDistance) {
                    mLoadingMore = true;
                    mFooter.setVisibility(VISIBLE);
                    animateContentTo(-mTriggerDistance);
                    if (mListener != null) {
                        mListener.onRefreshLoadMore(this);
                    }
                } else {
                    animateContentTo(0);
                }
                return true;
        }
        return true;
    }
}
