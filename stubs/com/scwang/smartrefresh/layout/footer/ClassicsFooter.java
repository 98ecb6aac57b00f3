// Replacement for SmartRefreshLayout 1.1's footer.ClassicsFooter: the served 2.0.5 classics footer
// (com.scwang.smart.refresh.footer.ClassicsFooter) under the old name.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

/** Arrow and text footer for load-more. */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
