/*
 * Holds one page of income records as a list in data, which can only be read; each entry exposes
 * its type, source, time, customer name and two money amounts as received.
 */
package com.GaldeRio.kekemeish.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Page of income records of the store.
 */
public class BusinessIncomeResponse implements Serializable {
    private List<IncomeListResponse> data;

    public List<IncomeListResponse> getData() {
        return data;
    }

    public class IncomeListResponse implements Serializable {
        private int type;
        private int source;
        /**
         * Boxed Long, so a missing time reads null and unboxing it throws; type and source read 0
         * when absent.
         */
        private Long add_time;
        private String custom_name;
        /**
         * Both amounts are Strings, so summing entries needs parsing first.
         */
        private String pay_money;
        private String kkm_money;

        public int getType() {
            return type;
        }

        public int getSource() {
            return source;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public String getCustom_name() {
            return custom_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getKkm_money() {
            return kkm_money;
        }
    }
}
