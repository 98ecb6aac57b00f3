/*
 * Wraps a list of goods entries that reuses VendorHomepageResponse.GoodsListResponse, so it
 * carries exactly the fields that class defines.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class VendorHotResponse implements Serializable {
    private List<VendorHomepageResponse.GoodsListResponse> data;

    public List<VendorHomepageResponse.GoodsListResponse> getData() {
        return data;
    }

    public void setData(List<VendorHomepageResponse.GoodsListResponse> data) {
        this.data = data;
    }
}
