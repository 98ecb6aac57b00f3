/*
 * One vendor order in the order list: ids including a parent order id, numeric status and freight
 * type, the paid amount as text, a payment flag and the goods lines.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * One vendor order of the mall order list.
 */
public class VendorReponse implements Serializable {
    private String id;
    private String orderId;
    private String parentOrderId;
    /**
     * status and freighttype read 0 when absent.
     */
    private int status;
    private int freighttype;
    private String pay_money;
    /**
     * A boolean read through isBy_wechat_pay_status; false when absent.
     */
    private boolean by_wechat_pay_status;
    private List<GoodsInfo> goods;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public int getStatus() {
        return status;
    }

    public int getFreighttype() {
        return freighttype;
    }

    public String getPay_money() {
        return pay_money;
    }

    public boolean isBy_wechat_pay_status() {
        return by_wechat_pay_status;
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }
}
