/*
 * Holds one flash-sale record for transport: the outer object carries a single
 * FlashSaleDataResponse, which holds the sale's prices, counts and times plus one nested Mitem for
 * the item. Nothing is computed here, and each getter returns its field as last set. Unset strings
 * read as null and unset int or long fields read as zero. Callers reach the item through
 * getData().getMitem(), and either step may return null.
 */
package com.GaldeRio.kekemeish.bean.response.FlashSale;

import java.io.Serializable;

/**
 * Wraps one FlashSaleDataResponse. Serializable like its two inner classes, whose serialized form
 * includes this enclosing instance (Mitem also travels in FlashSaleListResponse through a Bundle).
 */
public class FlashSaleDataResponseDto implements Serializable {
    /**
     * Stays null unless setData is called or a deserializer fills it, and getData() does not guard
     * against that.
     */
    private FlashSaleDataResponse data;

    public FlashSaleDataResponse getData() {
        return data;
    }

    public void setData(FlashSaleDataResponse data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each Mitem holds a hidden reference to a
     * FlashSaleDataResponseDto, so code outside this class can only construct one through an
     * enclosing instance, as in dto.new Mitem().
     */
    public class Mitem implements Serializable{
        private String id;
        private String item_img_thumb;
        private String item_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_img_thumb() {
            return item_img_thumb;
        }

        public void setItem_img_thumb(String item_img_thumb) {
            this.item_img_thumb = item_img_thumb;
        }
    }
    /**
     * Also a non-static inner class, bound to the enclosing FlashSaleDataResponseDto the same way
     * Mitem is. Amounts and most counts are Strings, while number, is_del, newcustom and oldcustom
     * are ints and the two times are longs. Convert string fields before doing arithmetic, and
     * expect Integer.parseInt to throw on null or non-numeric text.
     */
    public class FlashSaleDataResponse implements Serializable{
        private String id;

        private String item_id;

        private String price;

        private String item_price;

        /**
         * number is an int while allnumber below is a String, so comparing the two needs a parse
         * first.
         */
        private int number;

        private int is_del;

        /**
         * Kept as long rather than int, so values past 2,147,483,647 fit without overflow; this
         * class does not fix the unit.
         */
        private long add_time;

        private long duration;

        private String sell_count;

        private String sell_money;

        /**
         * newcustom and oldcustom default to 0 when absent, so zero cannot be told apart from a
         * missing value, unlike the String fields, which stay null.
         */
        private int  newcustom;

        private int  oldcustom;

        private String  newold;

        private String  percent;

        private String allnumber;

        private String wait_count; //待发货

        private String pay_count;//待付款

        private String visit_count;

        private String share_count;

        /**
         * The only link from a sale record to its item's id, name and thumbnail, and it is null
         * unless set.
         */
        private Mitem mitem;

        public String getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(String visit_count) {
            this.visit_count = visit_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public String getAllnumber() {
            return allnumber;
        }

        public void setAllnumber(String allnumber) {
            this.allnumber = allnumber;
        }

        public String getWait_count() {
            return wait_count;
        }

        public void setWait_count(String wait_count) {
            this.wait_count = wait_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getSell_count() {
            return sell_count;
        }

        public void setSell_count(String sell_count) {
            this.sell_count = sell_count;
        }

        public String getSell_money() {
            return sell_money;
        }

        public void setSell_money(String sell_money) {
            this.sell_money = sell_money;
        }

        public int getNewcustom() {
            return newcustom;
        }

        public void setNewcustom(int newcustom) {
            this.newcustom = newcustom;
        }

        public int getOldcustom() {
            return oldcustom;
        }

        public void setOldcustom(int oldcustom) {
            this.oldcustom = oldcustom;
        }

        public String getNewold() {
            return newold;
        }

        public void setNewold(String newold) {
            this.newold = newold;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public Mitem getMitem() {
            return mitem;
        }

        public void setMitem(Mitem mitem) {
            this.mitem = mitem;
        }
    }
}
