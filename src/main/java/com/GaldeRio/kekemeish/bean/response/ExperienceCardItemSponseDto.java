/*
 * Holds one page in data with two lists: itemList of selectable items and itemsimgList of
 * categories. ItemList adds a local ischeck flag and an order by id, so a selection can be marked
 * on the objects and the list can be sorted or searched by id.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Page of service items to choose from, with the item categories.
 */
public class ExperienceCardItemSponseDto implements Serializable {
    private ExperienceCardItemResponse data;

    public ExperienceCardItemResponse getData() {
        return data;
    }

    public class ExperienceCardItemResponse implements Serializable {
        private List<ItemList> itemList;
        /**
         * The elements are ItemClass entries, each an id and name pair.
         */
        private List<ItemClass> itemsimgList;

        public List<ItemList> getItemList() {
            return itemList;
        }

        public List<ItemClass> getItemsimgList() {
            return itemsimgList;
        }
    }

    /**
     * One item category.
     */
    public class ItemClass implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * compareTo is the only comparison defined; equals and hashCode come from Object, so two
     * ItemList objects with the same id still differ under equals and in a HashSet.
     */
    public class ItemList implements Comparable<ItemList>, Serializable {
        private String id;
        private String item_name;
        private String item_img;
        private String item_img_thumb;
        private String item_number;
        private String item_price;
        /**
         * item_price, item_prices and vip_price are separate Strings, and nothing here relates
         * them.
         */
        private String item_prices;
        private String vip_price;
        private String sell_count;
        private String visit_count;
        private int type;
        private int is_used;
        /** Local selection flag of the choice lists, not sent by the backend. */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_img() {
            return item_img;
        }

        public String getItem_img_thumb() {
            return item_img_thumb;
        }

        public String getItem_number() {
            return item_number;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getItem_prices() {
            return item_prices;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public int getType() {
            return type;
        }

        public int getIs_used() {
            return is_used;
        }

        /**
         * The reader is named ischeck(), with no get or is prefix, while the writer is setIscheck.
         */
        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        /** Items are the same when their ids are; 0 means equal. */
        @Override
        public int compareTo(ItemList o) {
            // Lexicographic String order, so "10" comes before "9" because '1' < '9'; a null id in
            // this object or in o throws NullPointerException.
            return id.compareTo(o.id);
        }
    }
}
