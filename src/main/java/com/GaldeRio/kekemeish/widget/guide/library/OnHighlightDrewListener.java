/*
 * Callback that receives the canvas and rectangle after a highlight is drawn.
 */
package com.GaldeRio.kekemeish.widget.guide.library;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

  public void onHighlightDrew(Canvas canvas, RectF rectF);

}
