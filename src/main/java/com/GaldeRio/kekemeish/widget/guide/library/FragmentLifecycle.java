/*
 * Lifecycle callbacks matching fragment start, stop, view destruction and destruction stages.
 */
package com.GaldeRio.kekemeish.widget.guide.library;

public interface FragmentLifecycle {

    public void onStart();

    public void onStop();

    public void onDestroyView();

    public void onDestroy();
}
