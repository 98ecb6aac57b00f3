/*
 * Outer envelope whose single data field holds a BrandSubjetResponseDto with a store list and a
 * banner.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

public class BrandSubjectReseponse implements Serializable{
    private BrandSubjetResponseDto data;

    public BrandSubjetResponseDto getData() {
        return data;
    }

    public void setData(BrandSubjetResponseDto data) {
        this.data = data;
    }
}
