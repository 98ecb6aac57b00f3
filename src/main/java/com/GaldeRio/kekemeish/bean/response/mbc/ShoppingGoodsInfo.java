/*
 * One line used in both the cart and orders: ids, goods data in two name sets
 * (icon/detailName/unit and goodsIcon/goodsDetailName/goodsDetailUnit), price text, quantities and
 * status codes. The checked flag and goodsDetailIdNum have setters, so the cart screen can change
 * them locally next to the purely local check and editCheck flags.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * One goods line of the mall cart or of a mall order.
 */
public class ShoppingGoodsInfo implements Serializable {
    /**
     * id and cartId are boxed Integers, so they are null when not set; unboxing them directly
     * throws NullPointerException.
     */
    private Integer id;
    private Integer cartId;
    private int goodsId;
    private String name;
    private String icon;
    private String goodsIcon;
    private String detailName;
    private String unit;
    private String goodsDetailName;
    private String goodsDetailUnit;
    private String price;
    /**
     * number is an int here, while the other line types keep number as text.
     */
    private int number;
    /**
     * The count that the cart changes; ShopCarAddResponse returns a new value of the same name
     * that can be written back through the setter.
     */
    private int goodsDetailIdNum;
    /** 1 when the line is chosen for checkout. */
    private int checked;
    /**
     * status and had_aftersales default to 0 when absent.
     */
    private int status;
    private int had_aftersales;
    /** Local flags of the cart screen, not sent by the backend. */
    private boolean check;
    /**
     * Kept apart from check, so selecting lines in edit mode leaves the checkout selection
     * unchanged.
     */
    private boolean editCheck;

    public Integer getId() {
        return id;
    }

    public Integer getCartId() {
        return cartId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getUnit() {
        return unit;
    }

    public String getGoodsDetailName() {
        return goodsDetailName;
    }

    public String getGoodsDetailUnit() {
        return goodsDetailUnit;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getGoodsDetailIdNum() {
        return goodsDetailIdNum;
    }

    public void setGoodsDetailIdNum(int goodsDetailIdNum) {
        this.goodsDetailIdNum = goodsDetailIdNum;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public int getHad_aftersales() {
        return had_aftersales;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEditCheck() {
        return editCheck;
    }

    public void setEditCheck(boolean editCheck) {
        this.editCheck = editCheck;
    }
}
