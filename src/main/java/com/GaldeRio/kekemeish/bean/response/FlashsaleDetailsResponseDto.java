/*
 * Holds the detail of one timed listing. It covers store and listing ids, a status and end flag,
 * number and onelimit, sale and item prices, and start and end times. It adds daily and all-time
 * figures for views, clicks, money, count, new, returning and percent, plus a nested Item with
 * name and thumbnail. The wrapper holds one FlashsaleDetailsResponse, which holds one Item. Both
 * nested types are non-static inner classes of the wrapper, so each is created as wrapper.new
 * Item() or wrapper.new FlashsaleDetailsResponse(). Accessors only store and return fields.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class FlashsaleDetailsResponseDto implements Serializable {


    /**
     * Null until setData is called; no nested object in this file is created by default.
     */
    private FlashsaleDetailsResponse data;

    public FlashsaleDetailsResponse getData() {
        return data;
    }

    public void setData(FlashsaleDetailsResponse data) {
        this.data = data;
    }

    /**
     * Item is an inner class of the outer wrapper, not of FlashsaleDetailsResponse, so its
     * enclosing instance is a FlashsaleDetailsResponseDto.
     */
    public class Item implements Serializable {
        private String id;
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

        /**
         * These accessors are named for item_img but read and write item_img_thumb. Bean-style
         * tools therefore see a property named item_img, while anything binding by field name sees
         * item_img_thumb. Renaming either side changes which name is visible.
         */
        public String getItem_img() {
            return item_img_thumb;
        }

        public void setItem_img(String item_img_thumb) {
            this.item_img_thumb = item_img_thumb;
        }

        private String item_img_thumb;

    }

    public class FlashsaleDetailsResponse implements Serializable {

        private String store_id;
        /**
         * status is a boxed Integer that reads null when unset, but is_end is a primitive int that
         * reads 0. Assigning an unset getStatus() to an int throws NullPointerException.
         */
        private Integer status;

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        private int is_end;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
        /**
         * number and onelimit are Strings, so a check such as bought < onelimit needs
         * Integer.parseInt first. An empty or non-numeric value makes that throw
         * NumberFormatException.
         */
        private String number;
        private String onelimit;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOnelimit() {
            return onelimit;
        }

        public void setOnelimit(String onelimit) {
            this.onelimit = onelimit;
        }

        /**
         * id and item_id are separate from the id inside item; nothing here keeps them equal, so
         * code that updates one must update the other.
         */
        private String id;
        private String item_id;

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

        /**
         * price and item_price are two distinct String amounts held side by side; nothing here
         * relates or compares them.
         */
        private String price;
        private String item_price;

        public Long getStart_time() {
            return start_time;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }

        /**
         * Times are boxed Long, so an unset start_time or end_time is null and must be checked
         * before comparing it with the current time.
         */
        private Long start_time;
        private Long end_time;
        private String day_pv;
        private String day_uv;
        private String all_pv;
        private String all_uv;



        public String getDay_pv() {
            return day_pv;
        }

        public void setDay_pv(String day_pv) {
            this.day_pv = day_pv;
        }

        public String getDay_uv() {
            return day_uv;
        }

        public void setDay_uv(String day_uv) {
            this.day_uv = day_uv;
        }

        public String getAll_pv() {
            return all_pv;
        }

        public void setAll_pv(String all_pv) {
            this.all_pv = all_pv;
        }

        public String getAll_uv() {
            return all_uv;
        }

        public void setAll_uv(String all_uv) {
            this.all_uv = all_uv;
        }

        /**
         * Null until setItem is called, so getItem().getItem_name() on a fresh object throws
         * NullPointerException.
         */
        private Item item;

        public String getDay_money() {
            return day_money;
        }

        public void setDay_money(String day_money) {
            this.day_money = day_money;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getDay_new() {
            return day_new;
        }

        public void setDay_new(String day_new) {
            this.day_new = day_new;
        }

        public String getDay_back() {
            return day_back;
        }

        public void setDay_back(String day_back) {
            this.day_back = day_back;
        }

        public String getDay_percent() {
            return day_percent;
        }

        public void setDay_percent(String day_percent) {
            this.day_percent = day_percent;
        }

        /**
         * Daily figures, each with an all-time counterpart further down; the class stores both as
         * given and derives neither from the other.
         */
        private String day_money;
        private String day_count;
        private String day_new;
        private String day_back;
        private String day_percent;

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getAll_new() {
            return all_new;
        }

        public void setAll_new(String all_new) {
            this.all_new = all_new;
        }

        public String getAll_back() {
            return all_back;
        }

        public void setAll_back(String all_back) {
            this.all_back = all_back;
        }

        public String getAll_percent() {
            return all_percent;
        }

        public void setAll_percent(String all_percent) {
            this.all_percent = all_percent;
        }

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        private String all_money;
        private String all_count;
        private String all_new;
        /**
         * all_back exists here with its accessors, so this class has a full daily and all-time
         * pair for money, count, new, back and percent.
         */
        private String all_back;
        private String all_percent;
    }


}
