/*
 * Mirrors the three-level progress answer: data holds the telephone and a store record with the
 * audit state, the shop's details, licence data, opening times, region and location. Every level
 * implements Serializable because the inner classes are non-static: writing a StoreResponse to a
 * Bundle also writes the StoreProgressResponse that encloses it, so each enclosing class must be
 * serializable too. The classes only expose getters.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * Audit progress of a store application; data is handed on whole in a Bundle.
 */
public class StoreProgressResponse implements Serializable {
    /**
     * Stays null until filled; getData() returns this object itself, so changes made through it
     * show in this response.
     */
    private StoreResponse data;

    public StoreResponse getData() {
        return data;
    }

    public class StoreResponse implements Serializable {
        private String telephone;
        /**
         * The store record with the audit result; the telephone sits beside it, one level up.
         */
        private StoreResponseInfo store;

        public String getTelephone() {
            return telephone;
        }

        public StoreResponseInfo getStore() {
            return store;
        }

        /**
         * Non-static like its outer classes, so a serialized store record carries its
         * StoreResponse and StoreProgressResponse with it.
         */
        public class StoreResponseInfo implements Serializable {
            private String id;
            /** 0 = under review, 1 = passed, 2 = refused (why holds the reason). */
            private int auditstore;
            private String why;
            private String store_name;
            private String store_phone;
            private String store_address;
            private String store_keeper;
            private String keeper_idcard;
            private String store_img;
            private int bus_licence;
            private String bus_licence_img;
            private String bus_licence_type;
            private String bus_licence_number;
            private String bus_licence_name;
            /**
             * Opening hours and weekdays are kept as strings, exactly as received; no parsing or
             * checks happen here.
             */
            private String busstarttime;
            private String busendtime;
            private String weekday;
            /**
             * prov, city and area are ints with matching prov_name, city_name and area_name
             * strings; the getters return each one separately, so the id and the name are not kept
             * in step here.
             */
            private int prov;
            private int city;
            private int area;
            private String prov_name;
            private String city_name;
            private String area_name;
            private String idcard1;
            private String idcard2;
            private String idcard3;
            /**
             * Latitude and longitude are strings; turning them into numbers for a map needs
             * parsing, which fails on an empty or malformed value.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            /**
             * A plain int, so a missing value reads as 0, the same as under review.
             */
            public int getAuditstore() {
                return auditstore;
            }

            public String getWhy() {
                return why;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public String getStore_address() {
                return store_address;
            }

            public String getStore_keeper() {
                return store_keeper;
            }

            public String getKeeper_idcard() {
                return keeper_idcard;
            }

            public String getStore_img() {
                return store_img;
            }

            public int getBus_licence() {
                return bus_licence;
            }

            public String getBus_licence_img() {
                return bus_licence_img;
            }

            public String getBus_licence_type() {
                return bus_licence_type;
            }

            public String getBus_licence_number() {
                return bus_licence_number;
            }

            public String getBus_licence_name() {
                return bus_licence_name;
            }

            public String getBusstarttime() {
                return busstarttime;
            }

            public String getBusendtime() {
                return busendtime;
            }

            public String getWeekday() {
                return weekday;
            }

            public int getProv() {
                return prov;
            }

            public int getCity() {
                return city;
            }

            public int getArea() {
                return area;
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

            public String getIdcard1() {
                return idcard1;
            }

            public String getIdcard2() {
                return idcard2;
            }

            public String getIdcard3() {
                return idcard3;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
