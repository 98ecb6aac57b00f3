/*
 * Declares the voucher amount check, which takes a coupon-type id and an amount and returns pass
 * or fail.
 */
package com.GaldeRio.kekemeish.model;

public interface IVouchersModel {

    boolean verifyPrintOn(String coupontype_id,String money);
}
