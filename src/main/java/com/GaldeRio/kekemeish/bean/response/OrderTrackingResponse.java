/*
 * Nests the tracking data two levels deep. data is an OrderTrackingInfo with goods and address
 * strings; its logistics is an OrderTrackResponse, and that wrapper's data is the
 * OrderTrackResponseDto holding status, mailNo, expTextName and the tracking list of
 * VerticalStepBean steps. Reading the steps therefore takes
 * getData().getLogistics().getData().getTracking(), with a null check at each level.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.VerticalStepBean;

import java.io.Serializable;
import java.util.List;

/**
 * Logistics track of a mall order. OrderTrackResponse is also the logisticsInfo of order details.
 */
public class OrderTrackingResponse implements Serializable {
    private OrderTrackingInfo data;

    public OrderTrackingInfo getData() {
        return data;
    }

    public class OrderTrackingInfo implements Serializable {
        private String goodsIcon;
        /**
         * goodsCount is a string, so it must be parsed before any numeric use.
         */
        private String goodsCount;
        private String begin_address;
        private String end_address;
        private OrderTrackResponse logistics;

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getBegin_address() {
            return begin_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public OrderTrackResponse getLogistics() {
            return logistics;
        }
    }

    public class OrderTrackResponse implements Serializable {
        private OrderTrackResponseDto data;

        public OrderTrackResponseDto getData() {
            return data;
        }
    }

    /**
     * Carrier status, mapped to text and step by StatusUtils.
     */
    public class OrderTrackResponseDto implements Serializable {
        /**
         * status is a primitive int and reads 0 if never set.
         */
        private int status;
        private String mailNo;
        private String expTextName;
        private List<VerticalStepBean> tracking;

        public int getStatus() {
            return status;
        }

        public String getMailNo() {
            return mailNo;
        }

        public String getExpTextName() {
            return expTextName;
        }

        public List<VerticalStepBean> getTracking() {
            return tracking;
        }
    }
}
