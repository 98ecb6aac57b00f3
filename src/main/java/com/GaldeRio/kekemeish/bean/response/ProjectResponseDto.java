/*
 * Holds one page of service items. data is a ProjectResponse with six primitive int tab counts and
 * a list of itemList objects. The class named itemList shares its name with the field that holds
 * the list, so in List<itemList> itemList the first itemList is the type and the second is the
 * field. Each count reads 0 when unset, and the list stays null until filled.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Page of service items with the counts of each tab.
 */
public class ProjectResponseDto implements Serializable {
    private ProjectResponse data;

    public ProjectResponse getData() {
        return data;
    }

    public class ProjectResponse implements Serializable {
        private int all_count;
        private int yq_count;
        private int recom_count;
        private int new_count;
        private int member_count;
        private int depot_count;
        /**
         * getItemList() returns this same list, not a copy, so edits made through it change the
         * page.
         */
        private List<itemList> itemList;

        public int getAll_count() {
            return all_count;
        }

        public int getYq_count() {
            return yq_count;
        }

        public int getRecom_count() {
            return recom_count;
        }

        public int getNew_count() {
            return new_count;
        }

        public int getMember_count() {
            return member_count;
        }

        public int getDepot_count() {
            return depot_count;
        }

        public List<itemList> getItemList() {
            return itemList;
        }
    }

    public class itemList implements Serializable {
        private String id;
        private String item_name;
        private String item_img;
        private String item_img_thumb;
        private String item_number;
        /**
         * The prices, sell_count and visit_count are strings and must be parsed before numeric
         * use. type is the only int field of the class that is filled from the reply.
         */
        private String item_price;
        private String item_prices;
        private String tejia_price;
        private String vip_price;
        private String sell_count;
        private String visit_count;
        private int type;
        /** Local selection flag of the sort screen, not sent by the backend. */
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

        public String getTejia_price() {
            return tejia_price;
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

        /**
         * Returns false until setIscheck(true) is called, because boolean fields default to false.
         */
        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
