/*
 * Holds the store's staff list under data; each StaffResponse carries identity, photo, phone,
 * add_time, income and customer count, plus a nested StaffRank whose name can be shown.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Staff members of the store with their figures.
 */
public class StaffListResponseDto implements Serializable {
    private List<StaffResponse> data;

    public List<StaffResponse> getData() {
        return data;
    }

    public class StaffResponse implements Serializable {
        private String id;
        private String staff_name;
        private String staff_photo;
        /**
         * Two rank fields: staff_rank is an int, 0 when missing, and staffrank nests the named
         * rank, null when missing.
         */
        private int staff_rank;
        private StaffRank staffrank;
        private String telephone;
        /**
         * Boxed, so null when missing.
         */
        private Long add_time;
        /**
         * allIncome and customCount are strings here, whereas the staff detail answer types
         * customCount as an int.
         */
        private String allIncome;
        private String customCount;

        public String getId() {
            return id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public int getStaff_rank() {
            return staff_rank;
        }

        public StaffRank getStaffrank() {
            return staffrank;
        }

        public String getTelephone() {
            return telephone;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public String getAllIncome() {
            return allIncome;
        }

        public String getCustomCount() {
            return customCount;
        }
    }

    public class StaffRank implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
