package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words of the mall.
 */
public class MbcSearchHotTagResponse implements Serializable {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
