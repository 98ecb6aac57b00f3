/*
 * Callbacks that receive the controller when a guide is shown or removed.
 */
package com.GaldeRio.kekemeish.widget.guide.library;

public interface OnGuideChangedListener {

  public void onShowed(Controller controller);

  public void onRemoved(Controller controller);

}
