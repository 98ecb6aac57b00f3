// Plain stand-in for the Gensee live/VOD SDK (not served here): the document (slides) view, a plain view.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the slides of a broadcast. No documents exist here, so it stays a plain empty view.
 */
public class GSDocViewGx extends View {
    private boolean sourceScale;

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows pages at their own scale instead of fitting them to the view. */
    public void showSourceScall() {
        sourceScale = true;
    }
}
