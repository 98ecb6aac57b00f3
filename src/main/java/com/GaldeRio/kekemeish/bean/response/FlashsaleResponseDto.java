/*
 * Models the older flash-sale reply, whose data is a list of FlashsaleResponse entries exposing
 * only an id. Flashsalelist describes one sale with item_id, prices, number, status and start and
 * end times, and it links to its goods through an ItemContent. All three nested classes are
 * non-static inner classes, so each new instance needs an enclosing FlashsaleResponseDto, as in
 * dto.new Flashsalelist().
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Flash sales of the store (older screens under ui.projection).
 */
public class FlashsaleResponseDto implements Serializable {
    /**
     * getData() hands out this same list, and it is null until filled, because no setter or shown
     * code assigns it.
     */
    private List<FlashsaleResponse> data;

    public List<FlashsaleResponse> getData() {
        return data;
    }

    public class FlashsaleResponse implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

    public class Flashsalelist implements Serializable {
        private String id;
        private String item_id;
        private String item_price;
        private String price;
        /**
         * number and status are primitive int and read 0 until set.
         */
        private int number;
        private int status;
        /**
         * start_time and end_time are boxed Long, so unlike number and status they can be null,
         * and unboxing a null one to long throws NullPointerException.
         */
        private Long start_time;
        private Long end_time;
        /**
         * Nothing here creates an ItemContent, so this stays null until setItem supplies one.
         */
        private ItemContent item;

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }

        public void setItem(ItemContent item) {
            this.item = item;
        }
    }

    public class ItemContent implements Serializable {
        private String id;
        private String item_name;
        private String item_img_thumb;

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_img_thumb(String item_img_thumb) {
            this.item_img_thumb = item_img_thumb;
        }
    }
}
