package com.GaldeRio.kekemeish.widget.view.listview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container of the older screens: a SmartRefreshLayout that reports pulls to a
 * {@link MaterialRefreshListener}, so one layout serves the screens that cast its refresh_layout to
 * either class.
 */
public class MaterialRefreshLayout extends SmartRefreshLayout {

    private MaterialRefreshListener mListener;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mListener.onRefresh(MaterialRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mListener.onRefreshLoadMore(MaterialRefreshLayout.this);
            }
        });
    }

    /**
     * Whether pulling up at the bottom loads more.
     */
    public void setLoadMore(boolean loadMore) {
        setEnableLoadMore(loadMore);
    }

    /**
     * Ends a refresh and tells the listener.
     */
    public void finishRefreshing() {
        finishRefresh();
        if (mListener != null) {
            mListener.onfinish();
        }
    }

    /**
     * Ends a load-more.
     */
    public void finishRefreshLoadMore() {
        finishLoadMore();
    }
}
