package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * A vendor logo of the vendor list.
 */
public class BrandResponse implements Serializable {
    private String id;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
