/*
 * Lists staff members as OrderReplaceStaffInfo entries. Each entry has a primitive int id, name,
 * photo and staff_char strings, a boxed customCount and a nested StaffRank that carries only a
 * name.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Staff members an order or a customer can be handed to.
 */
public class OrderReplaceStaffResponse implements Serializable {
    private List<OrderReplaceStaffInfo> data;

    public List<OrderReplaceStaffInfo> getData() {
        return data;
    }

    public class OrderReplaceStaffInfo implements Serializable {
        private int id;
        private String staff_name;
        private String staff_photo;
        private String staff_char;
        /**
         * customCount is a boxed Integer and null when unset, unlike id. staffrank is null unless
         * filled, so check it before calling getName().
         */
        private Integer customCount;
        private StaffRank staffrank;

        public int getId() {
            return id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public String getStaff_char() {
            return staff_char;
        }

        public Integer getCustomCount() {
            return customCount;
        }

        public StaffRank getStaffrank() {
            return staffrank;
        }
    }

    public class StaffRank implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
