/*
 * Holds a search result: vendors as BrandInfo and goods as MbcProjectItem, the same types the
 * vendor page uses. Either list is null when not set.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a mall search: vendors and goods.
 */
public class SearchReponseDto implements Serializable {
    private List<BrandInfo> brandList;
    private List<MbcProjectItem> goodsList;

    public List<BrandInfo> getBrandList() {
        return brandList;
    }

    public List<MbcProjectItem> getGoodsList() {
        return goodsList;
    }
}
