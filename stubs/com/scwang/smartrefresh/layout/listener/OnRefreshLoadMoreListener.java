// Replacement for SmartRefreshLayout 1.1's listener.OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

/** Both refresh and load-more in one listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
