/*
 * One goods card shared by vendor pages and search results: ids, a type code, several name and
 * picture fields, and price and sales text, with getters only.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * One goods of the mall lists.
 */
public class MbcProjectItem implements Serializable {
    /**
     * goodsId is a String while lifeId is an int; they are separate ids.
     */
    private String goodsId;
    private int lifeId;
    private int type;
    private String name;
    private String title;
    private String summary;
    private String icon;
    private String image;
    private String images;
    /**
     * Prices are strings, so parse them before comparing or adding.
     */
    private String price;
    private String oriPrice;
    /**
     * Both sellCount and sell_count exist and either can be null, so a caller reading the sales
     * figure may need to check both.
     */
    private String sellCount;
    private String sell_count;

    public String getGoodsId() {
        return goodsId;
    }

    public int getLifeId() {
        return lifeId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public String getSellCount() {
        return sellCount;
    }

    public String getSell_count() {
        return sell_count;
    }
}
