package com.GaldeRio.kekemeish.widget.view.listview;

/**
 * Told by a {@link MaterialRefreshLayout} when the user pulls to refresh or to load more, and when
 * a refresh has finished.
 */
public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);

    void onfinish();
}
