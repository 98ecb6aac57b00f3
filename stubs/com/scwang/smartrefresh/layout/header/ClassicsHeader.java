// Replacement for SmartRefreshLayout 1.1's header.ClassicsHeader: the served 2.0.5 classics header
// (com.scwang.smart.refresh.header.ClassicsHeader) under the old name.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

/** Arrow, text and last-update time header. */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
