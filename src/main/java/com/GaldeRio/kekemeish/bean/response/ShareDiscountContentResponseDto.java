/*
 * Carries one share-discount record for display. The outer object wraps a single
 * ShareDiscountContentResponse, which holds the record's id, its item id, two prices, a status
 * code, two sets of counters and a nested ItemInfo summary of the item. Values travel as strings,
 * prices and counters included, so no rounding or parsing happens here and callers convert them
 * when they need numbers. The nested classes are non-static inner classes, so each one created in
 * code needs an enclosing ShareDiscountContentResponseDto.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class ShareDiscountContentResponseDto implements Serializable {
    private ShareDiscountContentResponse data;

    public ShareDiscountContentResponse getData() {
        return data;
    }

    public void setData(ShareDiscountContentResponse data) {
        this.data = data;
    }

    public class ShareDiscountContentResponse implements Serializable {
        private String id;
        private String item_id;
        /**
         * price and item_price are kept side by side as separate strings; nothing here relates one
         * to the other or keeps them in step.
         */
        private String price;
        private String item_price;
        /**
         * Primitive int, so it can never be null and reads as 0 until set.
         */
        private int status;
        /**
         * Start of the today_ group: money, ing, success, fail, new and old, each mirrored by an
         * all_ field with the same suffix below. The two groups are set independently, and no code
         * here checks that a today_ value stays within its all_ counterpart.
         */
        private String today_money;
        private String today_ing;
        private String today_success;
        private String today_fail;
        private String today_new;
        private String today_old;
        /**
         * all_ group, parallel to the today_ group above, field for field and in the same order.
         */
        private String all_money;
        private String all_ing;
        private String all_success;
        private String all_fail;
        private String all_new;
        private String all_old;
        /**
         * Nested item summary; it repeats an id, and nothing here checks that it equals item_id.
         */
        private ItemInfo item;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getToday_money() {
            return today_money;
        }

        public void setToday_money(String today_money) {
            this.today_money = today_money;
        }

        public String getToday_ing() {
            return today_ing;
        }

        public void setToday_ing(String today_ing) {
            this.today_ing = today_ing;
        }

        public String getToday_success() {
            return today_success;
        }

        public void setToday_success(String today_success) {
            this.today_success = today_success;
        }

        public String getToday_fail() {
            return today_fail;
        }

        public void setToday_fail(String today_fail) {
            this.today_fail = today_fail;
        }

        public String getToday_new() {
            return today_new;
        }

        public void setToday_new(String today_new) {
            this.today_new = today_new;
        }

        public String getToday_old() {
            return today_old;
        }

        public void setToday_old(String today_old) {
            this.today_old = today_old;
        }

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getAll_ing() {
            return all_ing;
        }

        public void setAll_ing(String all_ing) {
            this.all_ing = all_ing;
        }

        public String getAll_success() {
            return all_success;
        }

        public void setAll_success(String all_success) {
            this.all_success = all_success;
        }

        public String getAll_fail() {
            return all_fail;
        }

        public void setAll_fail(String all_fail) {
            this.all_fail = all_fail;
        }

        public String getAll_new() {
            return all_new;
        }

        public void setAll_new(String all_new) {
            this.all_new = all_new;
        }

        public String getAll_old() {
            return all_old;
        }

        public void setAll_old(String all_old) {
            this.all_old = all_old;
        }

        public ItemInfo getItem() {
            return item;
        }

        public void setItem(ItemInfo item) {
            this.item = item;
        }
    }

    /**
     * Minimal item view with id, name and thumbnail. It shares its simple name with
     * SmallAppListResponseDto.ItemInfo but is a different type, so code using both must qualify
     * the name with the outer class.
     */
    public class ItemInfo implements Serializable {
        private String id;
        private String item_name;
        private String item_img_thumb;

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
}
