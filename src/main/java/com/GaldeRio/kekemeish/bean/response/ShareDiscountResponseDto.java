/*
 * Holds a store's share-discount data: data gives the campaign header (id, item image, banner) and
 * a list whose ShareDiscountList entries each nest an ItemContent for the goods. ShareDiscountList
 * and ItemContent have setters so they can be filled in code as well as parsed; being non-static
 * inner classes, building one by hand needs an enclosing instance, as in dto.new
 * ShareDiscountList().
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Share-discount (friend help) campaigns of the store; ShareDiscountList is also built by hand.
 */
public class ShareDiscountResponseDto implements Serializable {
    private ShareDiscountResponse data;

    public ShareDiscountResponse getData() {
        return data;
    }

    public class ShareDiscountResponse implements Serializable {
        private String id;
        private String item_img;
        private String banner;
        /**
         * Null when the key is absent; each element is one campaign entry.
         */
        private List<ShareDiscountList> list;

        public String getId() {
            return id;
        }

        public String getItem_img() {
            return item_img;
        }

        public String getBanner() {
            return banner;
        }

        public List<ShareDiscountList> getList() {
            return list;
        }
    }

    public class ShareDiscountList implements Serializable {
        private String id;
        private String item_id;
        /**
         * Both prices are strings, so comparing or subtracting them needs parsing first.
         */
        private String item_price;
        private String price;
        private String number;
        private String duration;
        /**
         * status and type are ints and fall back to 0 when missing; only status has a setter.
         */
        private int status;
        private int type;
        /**
         * Counts arrive as strings and have no setters.
         */
        private String sell_count;
        private String visit_count;
        /**
         * Boxed and getter-only, so null when missing.
         */
        private Long add_time;
        private Long end_time;
        /**
         * Nested goods data; may be null, and setItem replaces it as a whole.
         */
        private ItemContent item;

        public String getId() {
            return id;
        }

        /**
         * Setters store values as given with no check, so a hand-built entry may hold any string,
         * null included.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public ItemContent getItem() {
            return item;
        }

        public void setItem(ItemContent item) {
            this.item = item;
        }
    }

    /**
     * Goods shown in a campaign entry: name and thumbnail can be read back, and all four fields
     * can be set when the entry is built in code.
     */
    public class ItemContent implements Serializable {
        private String id;
        private String item_name;
        private String item_img_thumb;
        private String item_price;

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

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }
    }
}
