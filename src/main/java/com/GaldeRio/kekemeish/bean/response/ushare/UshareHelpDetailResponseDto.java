/*
 * Holds one share campaign: its id, item id and item price, plus the campaign price, number and
 * duration as strings. It also has a numeric status, the full Item and two customer lists.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;
import java.util.List;

/**
 * One share campaign with its item and the customers taking part.
 */
public class UshareHelpDetailResponseDto implements Serializable {
    private String id;
    private String item_id;
    /**
     * item_price here and Item's own item_price are separate fields and can differ.
     */
    private String item_price;
    private String price;
    private String number;
    private String duration;
    /**
     * status is 0 when absent.
     */
    private int status;
    private Item item;
    /**
     * ctmlist uses this package's CustomInfo, not the custom package's type.
     */
    private List<CustomInfo> ctmlist;
    private List<Usharecustom> usharecustom;

    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_price() {
        return item_price;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public Item getItem() {
        return item;
    }

    public List<CustomInfo> getCtmlist() {
        return ctmlist;
    }

    public List<Usharecustom> getUsharecustom() {
        return usharecustom;
    }
}
