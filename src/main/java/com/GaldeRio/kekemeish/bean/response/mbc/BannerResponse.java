/*
 * Carries one banner: a numeric type, a single picture string and a multi-picture string, plus hex
 * and nav strings, all read through getters only.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * One banner or picture of the mall pages.
 */
public class BannerResponse implements Serializable {
    private int type;
    private String image;
    private String images;
    private String hex;
    private String nav;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public String getHex() {
        return hex;
    }

    public String getNav() {
        return nav;
    }
}
