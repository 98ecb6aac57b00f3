/*
 * Two callbacks: a view's old and new integer values, and a checked change at a group and child
 * position.
 */
package com.GaldeRio.kekemeish.interfaces;

import android.view.View;

public interface OnValueChangeListener {

    void onValueChange(View view, int oldValue, int newValue);

    void onChildCheckedChange(int groupPosition, int childPosition);
}
