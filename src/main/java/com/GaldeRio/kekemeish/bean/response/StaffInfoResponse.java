/*
 * Wraps one read-only StaffInfo under data: name, rank as a string, a numeric sex code and the
 * phone.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Profile of the logged-in staff member.
 */
public class StaffInfoResponse implements Serializable {
    private StaffInfo data;

    public StaffInfo getData() {
        return data;
    }

    public class StaffInfo implements Serializable {
        private String staff_name;
        private String staff_rank;
        /**
         * An int code whose meanings are not defined here; a missing value reads as 0.
         */
        private int staff_sex;
        private String telephone;

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_rank() {
            return staff_rank;
        }

        public int getStaff_sex() {
            return staff_sex;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
