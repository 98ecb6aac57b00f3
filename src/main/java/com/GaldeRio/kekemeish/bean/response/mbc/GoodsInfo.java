/*
 * A read-only goods line of an order list entry: goods name and icon, the chosen spec's name and
 * unit, and quantity and price as strings. VendorReponse holds a list of these.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * One goods line of a mall order in the order list.
 */
public class GoodsInfo implements Serializable {
    private String name;
    private String goodsIcon;
    private String goodsDetailName;
    private String goodsDetailUnit;
    /**
     * number and price are text, so parse them before any arithmetic.
     */
    private String number;
    private String price;

    public String getName() {
        return name;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsDetailName() {
        return goodsDetailName;
    }

    public String getGoodsDetailUnit() {
        return goodsDetailUnit;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }
}
