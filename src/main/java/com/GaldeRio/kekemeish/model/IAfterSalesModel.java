package com.GaldeRio.kekemeish.model;

/**
 * Checks refund input before it is submitted. Returns false and shows a toast when a field is
 * missing.
 */
public interface IAfterSalesModel {

    /**
     * 退款参数检测
     * @param reason 退款原因
     * @param goodsPrice 商品差价
     * @return true:通过,false:未通过
     */
    boolean checkPrintContent(String reason, String goodsPrice,String totalPrice);
}
