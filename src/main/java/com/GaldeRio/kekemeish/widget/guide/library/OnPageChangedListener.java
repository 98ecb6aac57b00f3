/*
 * Callback that receives the page number when the current page changes.
 */
package com.GaldeRio.kekemeish.widget.guide.library;

public interface OnPageChangedListener {

  public void onPageChanged(int page);

}
