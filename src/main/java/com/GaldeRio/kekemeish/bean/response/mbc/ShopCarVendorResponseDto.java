package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * One vendor of the mall cart with its cart lines.
 */
public class ShopCarVendorResponseDto implements Serializable {
    private int brandId;
    private String name;
    private String logisticsMoney;
    /** 1 when all lines of the vendor are chosen. */
    private int checked;
    private List<ShoppingGoodsInfo> list;
    /** Local flags of the cart screen, not sent by the backend. */
    private boolean check;
    private boolean editCheck;

    public int getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public void setLogisticsMoney(String logisticsMoney) {
        this.logisticsMoney = logisticsMoney;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public List<ShoppingGoodsInfo> getList() {
        return list;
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
