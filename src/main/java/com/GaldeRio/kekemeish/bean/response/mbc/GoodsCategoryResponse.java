/*
 * Carries a list of MbcProjectItem entries, the same item type that the home page and store
 * responses use.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryResponse implements Serializable{
 private List<MbcProjectItem> data;

    public List<MbcProjectItem> getData() {
        return data;
    }

    public void setData(List<MbcProjectItem> data) {
        this.data = data;
    }
}
