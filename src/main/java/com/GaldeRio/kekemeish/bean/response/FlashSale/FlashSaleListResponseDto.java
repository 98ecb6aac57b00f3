/*
 * Holds a store's flash-sale list. The outer object carries only the data list, and each
 * FlashSaleListResponse entry keeps its counts and prices as strings, is_del as a primitive int
 * and a nested FlashSaleDataResponseDto.Mitem. FlashSaleListResponse is a non-static inner class,
 * so building one by hand needs an existing FlashSaleListResponseDto, as in dto.new
 * FlashSaleListResponse(), and the entry keeps a reference to that outer object.
 */
package com.GaldeRio.kekemeish.bean.response.FlashSale;

import java.io.Serializable;
import java.util.List;

/**
 * Flash sales of the store; FlashSaleListResponse is also built by hand for the web page.
 */
public class FlashSaleListResponseDto implements Serializable {
    /**
     * No setter, and nothing shown assigns it, so it is null until filled from outside. getData()
     * returns this same list, not a copy.
     */
    private List<FlashSaleListResponse> data;

    public List<FlashSaleListResponse> getData() {
        return data;
    }

    public class FlashSaleListResponse implements Serializable {
        private String id;
        private String allnumber;
        /**
         * Counts and money amounts are strings, so any sum or comparison needs parsing first.
         * item_price, sell_money and visit_count have getters only.
         */
        private String pay_count;
        private String price;
        private String item_price;
        private String sell_money;
        private String visit_count;
        /** 1 = deleted (ended). */
        private int is_del;
        /**
         * It is null unless filled or set through setMitem, so check it before reading from it.
         */
        private FlashSaleDataResponseDto.Mitem mitem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAllnumber() {
            return allnumber;
        }

        public void setAllnumber(String allnumber) {
            this.allnumber = allnumber;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getSell_money() {
            return sell_money;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public FlashSaleDataResponseDto.Mitem getMitem() {
            return mitem;
        }

        public void setMitem(FlashSaleDataResponseDto.Mitem mitem) {
            this.mitem = mitem;
        }
    }
}
