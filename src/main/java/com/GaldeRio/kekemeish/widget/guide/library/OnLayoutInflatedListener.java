/*
 * Callback that receives an inflated view together with its controller.
 */
package com.GaldeRio.kekemeish.widget.guide.library;

import android.view.View;

public interface OnLayoutInflatedListener {

  public void onLayoutInflated(View view, Controller controller);

}
