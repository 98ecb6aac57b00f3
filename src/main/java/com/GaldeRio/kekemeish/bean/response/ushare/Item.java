/*
 * Holds the service item of a share campaign: id, name, thumbnail picture and price, all strings
 * read through getters only.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;

/**
 * Service item of a share campaign.
 */
public class Item implements Serializable {
    private String id;
    private String item_name;
    private String item_img_thumb;
    /**
     * The price is text, so parse it before arithmetic.
     */
    private String item_price;

    public String getId() {
        return id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_img_thumb() {
        return item_img_thumb;
    }

    public String getItem_price() {
        return item_price;
    }
}
