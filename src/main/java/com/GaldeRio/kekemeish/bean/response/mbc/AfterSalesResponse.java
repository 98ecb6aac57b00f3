/*
 * Holds a list of after-sales cases. Each case is a flat record of ids, a type code, progress
 * text, goods display data, money strings and the order's goods lines. It has no setters, so
 * callers only read it through the getters.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * After-sales cases of the store's mall orders.
 */
public class AfterSalesResponse implements Serializable {
    /**
     * Null when nothing set it, so callers should check it before iterating.
     */
    private List<AfterSalesResponseDto> data;

    public List<AfterSalesResponseDto> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing AfterSalesResponse.
     */
    public class AfterSalesResponseDto implements Serializable {
        private int id;
        private String aftersalesId;
        private String orderId;
        /** 1 = refund only, 2 = return and refund, 3 = exchange. */
        private int type;
        /**
         * Progress is kept as free text, unlike the numeric type code above it.
         */
        private String progress;
        private String name;
        private String goodsIcon;
        /**
         * number, price and freight are strings, so any sum or comparison must parse them first;
         * parsing empty or non-numeric text throws.
         */
        private String number;
        private String price;
        private String freight;
        private String end_time;
        /**
         * Goods lines reuse the cart line type; fields that are not set keep Java defaults (null,
         * 0, false).
         */
        private List<ShoppingGoodsInfo> order_goods;

        public int getId() {
            return id;
        }

        public String getAftersalesId() {
            return aftersalesId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public String getProgress() {
            return progress;
        }

        public String getName() {
            return name;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getFreight() {
            return freight;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ShoppingGoodsInfo> getOrder_goods() {
            return order_goods;
        }
    }
}
