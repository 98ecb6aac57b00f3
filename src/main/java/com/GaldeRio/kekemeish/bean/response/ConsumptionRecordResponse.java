/*
 * Holds the customer's paid orders as a list in data, which can only be read; each has an id, item
 * name, amount and payment time.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Orders a customer paid in the store.
 */
public class ConsumptionRecordResponse implements Serializable {
    private List<ConsumptionRecordResponseDto> data;

    public List<ConsumptionRecordResponseDto> getData() {
        return data;
    }

    public class ConsumptionRecordResponseDto implements Serializable {
        private String id;
        private String item_name;
        private String pay_money;
        /**
         * Boxed Long, so a missing time reads null and must be checked before unboxing or
         * formatting; pay_money is text.
         */
        private Long pay_time;

        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public Long getPay_time() {
            return pay_time;
        }
    }
}
