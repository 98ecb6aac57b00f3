/*
 * Wraps one read-only StoreInfo under data with the store's name, contact, image, introduction,
 * licence flag, opening hours and region names.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Store profile for the settings screen.
 */
public class StoreInfoResponseDto implements Serializable {
    private StoreInfo data;

    public StoreInfo getData() {
        return data;
    }

    /**
     * Named like StoreListResponse.StoreInfo but a separate type with other fields, so imports
     * must pick the right one.
     */
    public class StoreInfo implements Serializable {
        private String store_name;
        private String store_phone;
        private String store_address;
        private String img;
        private String introduce;
        /** 1 when the licence data is complete. */
        private int fullinfo;
        /**
         * Opening and closing times arrive as strings in whatever form the answer uses; nothing
         * here parses them.
         */
        private String busstarttime;
        private String busendtime;
        /**
         * Region names only, with no ids, unlike the shipping address answer.
         */
        private String prov_name;
        private String city_name;
        private String area_name;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * Returns the raw int; a missing value reads as 0.
         */
        public int getFullinfo() {
            return fullinfo;
        }

        public String getBusstarttime() {
            return busstarttime;
        }

        public String getBusendtime() {
            return busendtime;
        }

        public String getProv_name() {
            return prov_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
