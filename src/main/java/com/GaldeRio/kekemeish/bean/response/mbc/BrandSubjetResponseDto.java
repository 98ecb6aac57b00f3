/*
 * Pairs a CurrentStoreResponse, named list though it is an object, with a single BannerResponse.
 * getList().getData() reaches the MbcProjectItem entries, and either field may be null.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

public class BrandSubjetResponseDto implements Serializable{
    private CurrentStoreResponse list;

    private BannerResponse banner;

    public CurrentStoreResponse getList() {
        return list;
    }

    public void setList(CurrentStoreResponse list) {
        this.list = list;
    }

    public BannerResponse getBanner() {
        return banner;
    }

    public void setBanner(BannerResponse banner) {
        this.banner = banner;
    }
}
