/*
 * Holds one page of service orders as a list of OrderManagerResponseDto rows. Each row links to
 * CustomInfo, StaffInfo, ItemInfo, OrdPro and OrderInfo blocks. All nested classes are non-static
 * inner classes with getters only, so their values can be read but not changed through them.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Page of service orders of the store.
 */
public class OrderManagerResponse implements Serializable {
    private List<OrderManagerResponseDto> data;

    public List<OrderManagerResponseDto> getData() {
        return data;
    }

    public class OrderManagerResponseDto implements Serializable {
        /**
         * id and order_id are boxed Integer and may be null. comment_id, status and staff_id are
         * primitive int and read 0 when unset.
         */
        private Integer id;
        private Integer order_id;
        private int comment_id;
        /** 1 = wait for payment, 2 = wait for confirmation, ... (see the order adapters). */
        private int status;
        /**
         * Time values come in mixed forms: add_time, start_time and starttime are strings, and
         * pay_time is a boxed Long that may be null. start_time and starttime are separate fields
         * with their own getters.
         */
        private String add_time;
        private Long pay_time;
        private String start_time;
        private String starttime;
        /**
         * number is a boxed Integer and may be null. one_price and pay_money are strings and must
         * be parsed before any arithmetic.
         */
        private Integer number;
        private String one_price;
        private String pay_money;
        private int staff_id;
        /**
         * Each nested block is null until filled, so a call such as getCustom().getCustom_name()
         * needs a null check on the block first.
         */
        private CustomInfo custom;
        private StaffInfo staff;
        private ItemInfo item;
        private OrdPro ord_pro;
        private OrderInfo order;

        public Integer getId() {
            return id;
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public Long getPay_time() {
            return pay_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStarttime() {
            return starttime;
        }

        public Integer getNumber() {
            return number;
        }

        public String getOne_price() {
            return one_price;
        }

        public String getPay_money() {
            return pay_money;
        }

        public int getStaff_id() {
            return staff_id;
        }

        public CustomInfo getCustom() {
            return custom;
        }

        public StaffInfo getStaff() {
            return staff;
        }

        public ItemInfo getItem() {
            return item;
        }

        public OrdPro getOrd_pro() {
            return ord_pro;
        }

        public OrderInfo getOrder() {
            return order;
        }
    }

    public class CustomInfo implements Serializable {
        private String custom_name;
        private String custom_phone;
        private String custom_photo;

        public String getCustom_name() {
            return custom_name;
        }

        public String getCustom_phone() {
            return custom_phone;
        }

        public String getCustom_photo() {
            return custom_photo;
        }
    }

    public class StaffInfo implements Serializable {
        private String staff_name;

        public String getStaff_name() {
            return staff_name;
        }
    }

    public class ItemInfo implements Serializable {
        private String item_name;

        public String getItem_name() {
            return item_name;
        }
    }

    public class OrdPro implements Serializable {
        private String name;
        /**
         * This number is a boxed Integer, separate from the row's own number field.
         */
        private Integer number;

        public String getName() {
            return name;
        }

        public Integer getNumber() {
            return number;
        }
    }

    /**
     * OrderInfo has its own add_time and pay_money, independent of the row's fields with the same
     * names, so the two sets can hold different values.
     */
    public class OrderInfo implements Serializable {
        private String add_time;
        private String pay_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
