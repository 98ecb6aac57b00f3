/*
 * Click callback that passes the clicked view and one integer argument.
 */
package com.GaldeRio.kekemeish.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int parmas);
}
