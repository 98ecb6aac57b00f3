/*
 * Holds a visitor list reply. data is a list of VisitorResponseDto, each with an int id, a visit
 * time, customer name, phone, photo and char strings, an is_special flag and a CtmStaffInfo link.
 * That link in turn holds a Staffinfo with the staff name and rank. Visitor entries are Comparable
 * by id alone, so sorting the list orders it by id, not by visit time. All classes are non-static
 * inner classes of this Serializable outer class.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class VisitorResponse implements Serializable {
    private List<VisitorResponseDto> data;

    public List<VisitorResponseDto> getData() {
        return data;
    }

    public void setData(List<VisitorResponseDto> data) {
        this.data = data;
    }

    public class VisitorResponseDto implements Serializable,Comparable<VisitorResponseDto>{
        private int id;
        /**
         * Boxed Long, so it is null when unset and unboxing it to long throws
         * NullPointerException.
         */
        private Long visit_time;
        private String custom_phone;
        private String custom_name;
        private String custom_photo;
        private String custom_char;
        private Integer is_special;//是否启用特殊服务定义0不显示,1显示
        /**
         * May be null; check it and then its staff before reading staff_name.
         */
        private CtmStaffInfo ctm_staff;

        public Integer getIs_special() {
            return is_special;
        }

        public void setIs_special(Integer is_special) {
            this.is_special = is_special;
        }


        public CtmStaffInfo getCtm_staff() {
            return ctm_staff;
        }

        public void setCtm_staff(CtmStaffInfo ctm_staff) {
            this.ctm_staff = ctm_staff;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Long getVisit_time() {
            return visit_time;
        }

        public void setVisit_time(Long visit_time) {
            this.visit_time = visit_time;
        }

        public String getCustom_phone() {
            return custom_phone;
        }

        public void setCustom_phone(String custom_phone) {
            this.custom_phone = custom_phone;
        }

        public String getCustom_name() {
            return custom_name;
        }

        public void setCustom_name(String custom_name) {
            this.custom_name = custom_name;
        }

        public String getCustom_photo() {
            return custom_photo;
        }

        public void setCustom_photo(String custom_photo) {
            this.custom_photo = custom_photo;
        }

        public String getCustom_char() {
            return custom_char;
        }

        public void setCustom_char(String custom_char) {
            this.custom_char = custom_char;
        }

        /**
         * Orders by id ascending through Integer.compare, which cannot overflow the way
         * subtracting ids could. For example, ids 7 and 3 give compare(7, 3) = 1, so the visitor
         * with id 3 sorts first. Equal ids return 0, so Collections.sort, being stable, keeps
         * their input order. Other fields, visit_time included, play no part.
         */
        @Override
        public int compareTo(VisitorResponseDto o) {
            return Integer.compare(id, o.id);
        }
    }
    /**
     * Link record with its own id, ctm_id and staff_id strings plus the nested Staffinfo; nothing
     * here checks that staff_id equals staff.id.
     */
    public class CtmStaffInfo implements Serializable{
        private String id;
        private String ctm_id;
        private String staff_id;
        private Staffinfo staff;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCtm_id() {
            return ctm_id;
        }

        public void setCtm_id(String ctm_id) {
            this.ctm_id = ctm_id;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public Staffinfo getStaff() {
            return staff;
        }

        public void setStaff(Staffinfo staff) {
            this.staff = staff;
        }
    }
    public class Staffinfo implements Serializable{
        private String id;
        private String staff_name;
        /**
         * Rank kept as a string, with no fixed set of values here.
         */
        private String staff_rank;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getStaff_rank() {
            return staff_rank;
        }

        public void setStaff_rank(String staff_rank) {
            this.staff_rank = staff_rank;
        }
    }
}
