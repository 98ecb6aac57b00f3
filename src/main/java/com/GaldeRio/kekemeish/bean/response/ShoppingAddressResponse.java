/*
 * Holds the store's shipping addresses as a list under data, each entry a read-only
 * ShippingAddressResponseDto with contact, region ids and names, and street.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses of the store for the mall.
 */
public class ShoppingAddressResponse implements Serializable {
    private List<ShippingAddressResponseDto> data;

    public List<ShippingAddressResponseDto> getData() {
        return data;
    }

    public class ShippingAddressResponseDto implements Serializable {
        /**
         * id is numeric while the region ids below are strings; a missing id reads as 0.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * Each region level carries both an id and a display name, so the name can be shown
         * without mapping the id.
         */
        private String prov_id;
        private String prov_name;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        private String address;
        /** 1 = default address. */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProv_id() {
            return prov_id;
        }

        public String getProv_name() {
            return prov_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns the raw flag, so any value other than 1, including 0 for a missing key, is not
         * the default address.
         */
        public int getIs_default() {
            return is_default;
        }
    }
}
