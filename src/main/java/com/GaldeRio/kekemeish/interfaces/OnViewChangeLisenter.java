/*
 * Callback receiving a single position after a view change.
 */
package com.GaldeRio.kekemeish.interfaces;

public interface OnViewChangeLisenter {
    void onViewChange(int position);
}
