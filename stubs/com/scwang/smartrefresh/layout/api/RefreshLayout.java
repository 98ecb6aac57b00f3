// Replacement for SmartRefreshLayout 1.1's api.RefreshLayout: the old package's name for the
// served 2.0.5 kernel interface (com.scwang.smart.refresh.layout.api.RefreshLayout).
package com.scwang.smartrefresh.layout.api;

/** The layout as the 1.1 listeners receive it; every member comes from the 2.0.5 kernel. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
