/*
 * Holds the metrics reply for the Double Eleven screen: a data object with six metric entries,
 * each carrying a number and an explain text as strings. The presenter receives it from its JSON
 * callback, and the activity copies each entry's number and explain into a pair of text views.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import java.io.Serializable;

public class DoubleElevenInfo {

    /**
     * May be null in a reply. The activity then leaves the panel showing its previous values.
     */
    private DoubleElevenInfoDto data;

    public DoubleElevenInfoDto getData() {
        return data;
    }

    public void setData(DoubleElevenInfoDto data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an enclosing
     * DoubleElevenInfo.
     */
    public class DoubleElevenInfoDto implements Serializable{
        private DoubleElevenType totalPrice;// 总收入
        private DoubleElevenType orderCount; // 总订单数
        private DoubleElevenType followCount; // 扫码关注数
        private DoubleElevenType addCustomerCount;  // 新增客户
        private DoubleElevenType redPrice; // 红包金额
        private DoubleElevenType redCount; // 红包领取

        public DoubleElevenType getFollowCount() {
            return followCount;
        }

        public void setFollowCount(DoubleElevenType followCount) {
            this.followCount = followCount;
        }

        public DoubleElevenType getRedPrice() {
            return redPrice;
        }

        public void setRedPrice(DoubleElevenType redPrice) {
            this.redPrice = redPrice;
        }

        public DoubleElevenType getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(DoubleElevenType totalPrice) {
            this.totalPrice = totalPrice;
        }

        public DoubleElevenType getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(DoubleElevenType orderCount) {
            this.orderCount = orderCount;
        }

        public DoubleElevenType getAddCustomerCount() {
            return addCustomerCount;
        }

        public void setAddCustomerCount(DoubleElevenType addCustomerCount) {
            this.addCustomerCount = addCustomerCount;
        }

        public DoubleElevenType getRedCount() {
            return redCount;
        }

        public void setRedCount(DoubleElevenType redCount) {
            this.redCount = redCount;
        }
    }

    public class DoubleElevenType {
        /**
         * The number is kept as text, so the view shows it exactly as received, with no parsing or
         * formatting.
         */
        private String number;
        private String explain;
        /**
         * The activity does not read type; only number and explain reach the screen.
         */
        private int type;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
