/*
 * Holds one customer card in data, read only through getters. The card nests two levels deep: a
 * StaffInfo for the staff member in charge and a list of OrderListResponse, each of which holds an
 * OrdPro with a price. Counters mix primitive and boxed types, so absent values read 0 for the
 * ints and null for the Integers, while money amounts stay Strings.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Customer card: profile, staff in charge and a page of the customer's orders.
 */
public class CustomInfoPageResponse implements Serializable {
    private CustomInfoPageResponseDto data;

    public CustomInfoPageResponseDto getData() {
        return data;
    }

    public class CustomInfoPageResponseDto implements Serializable {
        private String custom_name;
        private String custom_phone;
        private String custom_photo;
        /** 2 = VIP card holder. */
        private int vip_status;
        private String real_money;
        /**
         * is_special and source are primitive ints and read 0 when absent, while score and the
         * counts below are boxed Integers that stay null.
         */
        private int is_special;
        /**
         * Unboxing a null score, for example assigning getScore() to an int, throws
         * NullPointerException.
         */
        private Integer score;
        /**
         * consume_money, real_money and red_money are Strings, so any arithmetic on them needs
         * parsing first.
         */
        private String consume_money;
        private Integer service_count;
        private Integer visit_count;
        private Integer coupon_count;
        private String red_money;
        private int source;
        private StaffInfo staff;
        private List<OrderListResponse> order;

        public String getCustom_name() {
            return custom_name;
        }

        public String getCustom_phone() {
            return custom_phone;
        }

        public String getCustom_photo() {
            return custom_photo;
        }

        public int getVip_status() {
            return vip_status;
        }

        public String getReal_money() {
            return real_money;
        }

        public int getIs_special() {
            return is_special;
        }

        public Integer getScore() {
            return score;
        }

        public String getConsume_money() {
            return consume_money;
        }

        public Integer getService_count() {
            return service_count;
        }

        public Integer getVisit_count() {
            return visit_count;
        }

        public Integer getCoupon_count() {
            return coupon_count;
        }

        public String getRed_money() {
            return red_money;
        }

        public int getSource() {
            return source;
        }

        public StaffInfo getStaff() {
            return staff;
        }

        public List<OrderListResponse> getOrder() {
            return order;
        }

        public class StaffInfo implements Serializable {
            private String staff_name;
            private String staff_rank;

            public String getStaff_name() {
                return staff_name;
            }

            public String getStaff_rank() {
                return staff_rank;
            }
        }

        public class OrderListResponse implements Serializable {
            private int id;
            /**
             * This add_time is a String, unlike the Long times in the other responses here, so it
             * is parsed or shown as received.
             */
            private String add_time;
            private String item_name;
            private String number;
            private String pay_money;
            /**
             * A primitive int, so an order without a status reads 0.
             */
            private int status;
            /**
             * ord_pro holds only a price, kept apart from pay_money; it stays null when not
             * received, so getOrd_pro().getPrice() needs a null check.
             */
            private OrdPro ord_pro;

            public int getId() {
                return id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getNumber() {
                return number;
            }

            public String getPay_money() {
                return pay_money;
            }

            public int getStatus() {
                return status;
            }

            public OrdPro getOrd_pro() {
                return ord_pro;
            }

            /**
             * Three levels deep and non-static, so building one by hand needs an
             * OrderListResponse, which in turn needs a CustomInfoPageResponseDto and a
             * CustomInfoPageResponse.
             */
            public class OrdPro implements Serializable {
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
