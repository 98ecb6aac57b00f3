/*
 * Each AccountManagerBodyDto in the list under data pairs a store id and a staff id with a nested
 * StoreInfo holding name, image and audit state.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Stores the account belongs to.
 */
public class StoreListResponse implements Serializable {
    private List<AccountManagerBodyDto> data;

    public List<AccountManagerBodyDto> getData() {
        return data;
    }

    public class AccountManagerBodyDto implements Serializable {
        /**
         * Boxed, so null when missing, while staff_id defaults to 0.
         */
        private Integer store_id;
        private int staff_id;
        /**
         * Null when missing; this StoreInfo is the inner class below, not
         * StoreInfoResponseDto.StoreInfo.
         */
        private StoreInfo store;

        public Integer getStore_id() {
            return store_id;
        }

        public int getStaff_id() {
            return staff_id;
        }

        public StoreInfo getStore() {
            return store;
        }
    }

    public class StoreInfo implements Serializable {
        private int id;
        private String store_name;
        private String img;
        /** 0 = under review, 1 = passed, 2 = refused. */
        private int auditstore;

        public int getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getImg() {
            return img;
        }

        /**
         * Returns the raw code; a missing value reads as 0, the same as under review.
         */
        public int getAuditstore() {
            return auditstore;
        }
    }
}
