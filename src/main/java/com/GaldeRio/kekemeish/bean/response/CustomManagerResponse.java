/*
 * Carries a customer summary as plain mutable data. The outer response extends BaseResponse and
 * holds one CustomMangerInfo. That object holds several counts and two lists of CustomListInfo
 * records, and each record holds one StaffInfo. No method computes anything: every getter returns
 * the stored reference and every setter overwrites it, so callers share the same lists and nested
 * objects. All three nested classes are non-static inner classes, so building one needs an
 * enclosing instance, as in outer.new Inner().
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CustomManagerResponse extends BaseResponse {

    /**
     * Null until setData is called, so getData().getAllCustomCount() on a fresh response throws
     * NullPointerException.
     */
    private CustomMangerInfo data;

    public CustomMangerInfo getData() {
        return data;
    }

    public void setData(CustomMangerInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class of CustomManagerResponse, so each instance keeps a reference to the
     * response it was created from.
     */
    public class CustomMangerInfo{

        /**
         * Counts are boxed Integer, so an unset count reads back as null rather than 0; int n =
         * info.getVipCustomCount() throws NullPointerException in that case.
         */
        private Integer allCustomCount;
        private Integer ordCustomCount;
        private Integer vipCustomCount;
        private Integer specialCustomCount;

        public Integer getSpecialCustomCount() {
            return specialCustomCount;
        }

        public void setSpecialCustomCount(Integer specialCustomCount) {
            this.specialCustomCount = specialCustomCount;
        }

        public Integer getAllCustomCount() {
            return allCustomCount;
        }

        public void setAllCustomCount(Integer allCustomCount) {
            this.allCustomCount = allCustomCount;
        }

        public Integer getOrdCustomCount() {
            return ordCustomCount;
        }

        public void setOrdCustomCount(Integer ordCustomCount) {
            this.ordCustomCount = ordCustomCount;
        }

        public Integer getVipCustomCount() {
            return vipCustomCount;
        }

        public void setVipCustomCount(Integer vipCustomCount) {
            this.vipCustomCount = vipCustomCount;
        }

        /**
         * data and customList hold the same element type but are stored independently, so setting
         * one does not fill the other. Each setter keeps the caller's list without copying it, so
         * later edits to that list show through the getter.
         */
        private List<CustomListInfo> data;

        public List<CustomListInfo> getData() {
            return data;
        }

        public void setData(List<CustomListInfo> data) {
            this.data = data;
        }

        /**
         * staff_is_creator is an Integer and can be null when never set; compare it with equals,
         * or unbox it only after a null check.
         */
        private Integer staff_is_creator;
        private Integer customCount;

        public Integer getStaff_is_creator() {
            return staff_is_creator;
        }

        public void setStaff_is_creator(Integer staff_is_creator) {
            this.staff_is_creator = staff_is_creator;
        }

        public Integer getCustomCount() {
            return customCount;
        }

        public void setCustomCount(Integer customCount) {
            this.customCount = customCount;
        }

        /**
         * These accessors come before the newCustomCount field declared below; member order has no
         * effect in Java, so the pairing is by name alone.
         */
        public Integer getNewCustomCount() {
            return newCustomCount;
        }

        public void setNewCustomCount(Integer newCustomCount) {
            this.newCustomCount = newCustomCount;
        }

        private Integer newCustomCount;
        private List<CustomListInfo> customList;

        public List<CustomListInfo> getCustomList() {
            return customList;
        }

        public void setCustomList(List<CustomListInfo> customList) {
            this.customList = customList;
        }

        /**
         * Mixes boxed and primitive fields. id, service_count and visit_count read null when
         * unset, while vip_status, creator_read, staff_id, staff_read and is_special read 0.
         */
        public class CustomListInfo implements Serializable{
            private Integer id;
            private String custom_phone;
            private String custom_name;
            private String custom_photo;
            /**
             * vip_status is a primitive int, so a record that never had it set reads 0, which is
             * neither of the two values listed beside it.
             */
            private int vip_status;//1成功，2没有转化成会员
            /**
             * Amounts are kept as String, so they must be parsed before arithmetic: "10" + "5"
             * concatenates to "105" instead of giving 15.
             */
            private String real_money;//消费多少
            private String consume_money;//续费多少
            private Integer service_count;//项目数量
            private Integer visit_count;
            private int creator_read;
            /**
             * staff_id is a separate int from the id inside the nested StaffInfo; this class never
             * keeps the two in step, so each must be set on its own.
             */
            private int staff_id;
            private int staff_read;
            /**
             * Held by reference and null until setStaff runs, so getStaff().getStaff_name() needs
             * a null check first.
             */
            private StaffInfo staff;
            private int is_special;
            public int getIs_special() {
                return is_special;
            }

            public void setIs_special(int is_special) {
                this.is_special = is_special;
            }
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public int getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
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

            public int getVip_status() {
                return vip_status;
            }

            public void setVip_status(int vip_status) {
                this.vip_status = vip_status;
            }

            public String getReal_money() {
                return real_money;
            }

            public void setReal_money(String real_money) {
                this.real_money = real_money;
            }

            public String getConsume_money() {
                return consume_money;
            }

            public void setConsume_money(String consume_money) {
                this.consume_money = consume_money;
            }

            public Integer getService_count() {
                return service_count;
            }

            public void setService_count(Integer service_count) {
                this.service_count = service_count;
            }

            public Integer getVisit_count() {
                return visit_count;
            }

            public void setVisit_count(Integer visit_count) {
                this.visit_count = visit_count;
            }
            public int getCreator_read() {
                return creator_read;
            }

            public void setCreator_read(int creator_read) {
                this.creator_read = creator_read;
            }

            public int getStaff_read() {
                return staff_read;
            }

            public void setStaff_read(int staff_read) {
                this.staff_read = staff_read;
            }

            public StaffInfo getStaff() {
                return staff;
            }

            public void setStaff(StaffInfo staff) {
                this.staff = staff;
            }


            /**
             * Innermost inner class, created from an existing record as record.new StaffInfo().
             * Its id is a primitive int that reads 0 when unset, while staff_name reads null.
             */
            public class StaffInfo implements Serializable{
                private int id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getStaff_name() {
                    return staff_name;
                }

                public void setStaff_name(String staff_name) {
                    this.staff_name = staff_name;
                }

                private String staff_name;

            }
        }


    }
}
