/*
 * Holds the store's vouchers as a list under data; each VochersResponseDto mixes parsed values
 * with a local ischeck flag that code toggles through Ischeck and setIscheck, and nests a
 * CouponType with a display name.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Vouchers (coupons) of the store.
 */
public class VouchersResponse implements Serializable {
    private List<VochersResponseDto> data;

    public List<VochersResponseDto> getData() {
        return data;
    }

    public class VochersResponseDto implements Serializable {
        private int id;
        private int type;
        private int status;
        /**
         * Amounts are doubles, so sums may show binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; percent is a string instead.
         */
        private double money;
        private double reach;
        private String percent;
        /**
         * Boxed, so null when missing.
         */
        private Long mature;
        /**
         * coupon_type and coupontype are separate keys: one a plain string, the other a nested
         * object with a name.
         */
        private String coupon_type;
        private CouponType coupontype;
        private int send_number;
        /**
         * send_number is an int but last_number a string.
         */
        private String last_number;
        private int ordid;
        /** Local selection flag, not sent by the backend. */
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public double getMoney() {
            return money;
        }

        public double getReach() {
            return reach;
        }

        public String getPercent() {
            return percent;
        }

        public Long getMature() {
            return mature;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public CouponType getCoupontype() {
            return coupontype;
        }

        public int getSend_number() {
            return send_number;
        }

        public String getLast_number() {
            return last_number;
        }

        public int getOrdid() {
            return ordid;
        }

        /**
         * Reads the local flag; every freshly parsed voucher starts false unless the answer
         * carries an ischeck key.
         */
        public boolean Ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    public class CouponType implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
