/*
 * Adds an MbcProjectItem list to what PagingLoadResponse provides; reused for the home fresh
 * section and brand lists.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.util.List;

public class CurrentStoreResponse extends PagingLoadResponse{
    private List<MbcProjectItem> data;

    public List<MbcProjectItem> getData() {
        return data;
    }

    public void setData(List<MbcProjectItem> data) {
        this.data = data;
    }
}
