package com.GaldeRio.kekemeish.global;

/**
 * One row of a list that mixes row kinds: the row's object and its kind (the search list uses
 * 1 goods, 2 brand, 3 divider).
 */
public class RecycleViewTypeData {

    private final Object t;
    private final int dataType;

    public RecycleViewTypeData(Object t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    /** The row's object; the caller casts it by getDataType(). */
    public Object getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }
}
