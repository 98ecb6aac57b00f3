/*
 * Wraps a payment summary. data holds a PayInfoResponse with a by_wechat_pay_status flag and the
 * cart_count, parentOrderId and totalMoney values, each read or written by a plain accessor.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

public class PayInfo {
    private PayInfoResponse data;

    public PayInfoResponse getData() {
        return data;
    }

    public void setData(PayInfoResponse data) {
        this.data = data;
    }

    /**
     * Inner class, so instances are created through a PayInfo object, as in payInfo.new
     * PayInfoResponse().
     */
    public class PayInfoResponse{
        private boolean by_wechat_pay_status;
        /**
         * cart_count and totalMoney are strings, so counting or adding needs parsing, and an unset
         * value is null rather than 0.
         */
        private String cart_count;
        private String parentOrderId;
        private String totalMoney;

        public boolean isBy_wechat_pay_status() {
            return by_wechat_pay_status;
        }

        public void setBy_wechat_pay_status(boolean by_wechat_pay_status) {
            this.by_wechat_pay_status = by_wechat_pay_status;
        }

        public String getCart_count() {
            return cart_count;
        }

        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
        }

        public String getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
