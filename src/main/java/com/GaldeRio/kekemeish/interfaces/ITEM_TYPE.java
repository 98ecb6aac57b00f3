/*
 * Two constants, ITEM1 and ITEM2, that label item kinds.
 */
package com.GaldeRio.kekemeish.interfaces;

public enum ITEM_TYPE {
    ITEM1,
    ITEM2
}
