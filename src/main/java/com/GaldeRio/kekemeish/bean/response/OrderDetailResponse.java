/*
 * Holds the result of an order-detail request. OrderDetailResponse extends BaseResponse and
 * carries one OrderDetailItem in data. That item nests the ordered project (OrderProjectItem), a
 * list of staff bookings (SubscribeInfo, each with an optional StaffInfo), a coupon (CouPonDto)
 * and the customer (CustomerInfo). Every nested class is a non-static inner class, so an instance
 * can only be created through an enclosing instance, for example response.new OrderDetailItem()
 * and then item.new CouPonDto(). Nothing is computed here: each accessor stores or returns its
 * field unchanged. Money amounts are kept as Strings, so any arithmetic on them needs parsing by
 * the caller.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.util.List;

public class OrderDetailResponse extends BaseResponse {
    /**
     * Null until setData is called, so callers must check it before reaching into the nested order
     * fields.
     */
    private OrderDetailItem data;

    public OrderDetailItem getData() {
        return data;
    }

    public void setData(OrderDetailItem data) {
        this.data = data;
    }

    /**
     * One order's detail. The boxed fields (id, ctm_id, ordtype, status, special_id) stay null
     * when never set, while the primitive ones (source, is_manjian, vip_id, cun_id) fall back to
     * 0. A missing value can therefore be told apart from zero only on the boxed fields.
     */
    public class OrderDetailItem {
        private CustomerInfo custom;

        private Integer id;
        private Integer ctm_id;
        private Integer ordtype;
        /**
         * real_money and pay_money are plain text such as "99.00"; no parsing or rounding happens
         * in this class.
         */
        private String real_money;
        private String pay_money;
        private Integer status;
        private String ord_num;
        private String add_time;
        private String pay_time;
        private String one_price;
        /**
         * Also reachable through getCoupon/setCoupon. Both accessor pairs read and write this same
         * field, so a value set through one pair is returned by the other.
         */
        private CouPonDto ctm_cun;



        private int source;
        private String red_money;
        private String vip_price;
        private String vip_money;
        private int is_manjian;

        public int getIs_manjian() {
            return is_manjian;
        }

        public void setIs_manjian(int is_manjian) {
            this.is_manjian = is_manjian;
        }

        public CouPonDto getCtm_cun() {
            return ctm_cun;
        }

        /**
         * Reads the special_id field declared further down; Java allows a field to be used in a
         * method body before its declaration in the class.
         */
        public Integer getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(Integer special_id) {
            this.special_id = special_id;
        }

        private Integer special_id;

        public void setCtm_cun(CouPonDto ctm_cun) {
            this.ctm_cun = ctm_cun;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getRed_money() {
            return red_money;
        }

        public void setRed_money(String red_money) {
            this.red_money = red_money;
        }

        public String getVip_money() {
            return vip_money;
        }

        public void setVip_money(String vip_money) {
            this.vip_money = vip_money;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getOne_price() {
            return one_price;
        }

        public void setOne_price(String one_price) {
            this.one_price = one_price;
        }

        private int vip_id;

        private OrderProjectItem ord_pro;
        private List<SubscribeInfo> ctm_staff;

        /**
         * Alias of getCtm_cun that returns the same ctm_cun reference, not a copy.
         */
        public CouPonDto getCoupon() {
            return ctm_cun;
        }

        /**
         * Overwrites ctm_cun and replaces whatever setCtm_cun stored; passing null clears the
         * coupon for both getters.
         */
        public void setCoupon(CouPonDto coupon) {
            this.ctm_cun = coupon;
        }

        public int getCun_id() {
            return cun_id;
        }

        public void setCun_id(int cun_id) {
            this.cun_id = cun_id;
        }

        /**
         * The int coupon id on the order itself. It is independent of CouPonDto.cun_id, which is a
         * String, so comparing the two needs a conversion such as String.valueOf.
         */
        private int cun_id;


        public int getVip_id() {
            return vip_id;
        }

        public void setVip_id(int vip_id) {
            this.vip_id = vip_id;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getCtm_id() {
            return ctm_id;
        }

        public void setCtm_id(Integer ctm_id) {
            this.ctm_id = ctm_id;
        }

        public Integer getOrdtype() {
            return ordtype;
        }

        public void setOrdtype(Integer ordtype) {
            this.ordtype = ordtype;
        }

        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        /**
         * Returns a possibly null Integer. Comparing it directly with an int literal unboxes it
         * and throws NullPointerException when status was never set.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getOrd_num() {
            return ord_num;
        }

        public void setOrd_num(String ord_num) {
            this.ord_num = ord_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public OrderProjectItem getOrd_pro() {
            return ord_pro;
        }

        public void setOrd_pro(OrderProjectItem ord_pro) {
            this.ord_pro = ord_pro;
        }

        /**
         * Returns the list reference itself, which is null until setCtm_staff runs; changes made
         * to the returned list are visible through this item.
         */
        public List<SubscribeInfo> getCtm_staff() {
            return ctm_staff;
        }

        public void setCtm_staff(List<SubscribeInfo> ctm_staff) {
            this.ctm_staff = ctm_staff;
        }

        public CustomerInfo getCustom() {
            return custom;
        }

        public void setCustom(CustomerInfo custom) {
            this.custom = custom;
        }

        /**
         * The project line of the order. As an inner class of OrderDetailItem, each instance holds
         * a reference to the item that created it.
         */
        public class OrderProjectItem {
            private String img;
            private String name;
            private Integer ord_id;
            private Integer pro_id;
            private Integer number;
            /**
             * Primitive, so an unset type reads as 0, while number and the two id fields read as
             * null.
             */
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public Integer getOrd_id() {
                return ord_id;
            }

            public void setOrd_id(Integer ord_id) {
                this.ord_id = ord_id;
            }

            public Integer getPro_id() {
                return pro_id;
            }

            public void setPro_id(Integer pro_id) {
                this.pro_id = pro_id;
            }

            public Integer getNumber() {
                return number;
            }

            public void setNumber(Integer number) {
                this.number = number;
            }

        }

        /**
         * One staff booking in ctm_staff. It carries staff data twice: as the flat staff_id,
         * staff_name and staff_rank fields, and as a nested StaffInfo in staff. Nothing in this
         * class keeps the two in step, so callers decide which one to read.
         */
        public class SubscribeInfo {

            private String item_id;
            private Integer order_id;
            /**
             * status and id are primitive and read 0 when unset; order_id and staff_id are
             * Integers and read null.
             */
            private int status;
            private Integer staff_id;
            private String add_time;
            private String item_name;
            private String item_img;
            private StaffInfo staff;
            /**
             * start_time is a Long that may be null, while started_time holds a separate String.
             * Neither is derived from the other in this class.
             */
            private Long start_time;
            private String started_time;
            private String staff_name;
            private String staff_rank;
            private int id;

            private String ctmstaff_note;
            public String getCtmstaff_note() {
                return ctmstaff_note;
            }
            public void setCtmstaff_note(String ctmstaff_note) {
                this.ctmstaff_note = ctmstaff_note;
            }

            private String refused_why;
            public String getRefused_why() {
                return refused_why;
            }
            public void setRefused_why(String refused_why) {
                this.refused_why = refused_why;
            }


            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_img() {
                return item_img;
            }

            public void setItem_img(String item_img) {
                this.item_img = item_img;
            }


            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Long getStart_time() {
                return start_time;
            }

            public void setStart_time(Long start_time) {
                this.start_time = start_time;
            }

            public String getStarted_time() {
                return started_time;
            }

            public void setStarted_time(String started_time) {
                this.started_time = started_time;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public Integer getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(Integer staff_id) {
                this.staff_id = staff_id;
            }

            public Integer getOrder_id() {
                return order_id;
            }

            public void setOrder_id(Integer order_id) {
                this.order_id = order_id;
            }

            public StaffInfo getStaff() {
                return staff;
            }

            public void setStaff(StaffInfo staff) {
                this.staff = staff;
            }

            /**
             * A minimal staff record nested in a booking; creating one requires a SubscribeInfo
             * instance, as in booking.new StaffInfo().
             */
            public class StaffInfo {

                private Integer id;
                private String staff_name;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public String getStaff_name() {
                    return staff_name;
                }

                public void setStaff_name(String staff_name) {
                    this.staff_name = staff_name;
                }
            }
        }

        /**
         * The coupon attached to the order. id is an int that defaults to 0, while cun_id, money
         * and reach are Strings kept exactly as set.
         */
        public class CouPonDto {

            private int id;
            private String cun_id;
            private String money;
            private String reach;

            public String getCun_id() {
                return cun_id;
            }

            public void setCun_id(String cun_id) {
                this.cun_id = cun_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReach() {
                return reach;
            }

            public void setReach(String reach) {
                this.reach = reach;
            }
        }
    }
    /**
     * The customer shown with the order. Unlike the other nested classes, it is an inner class of
     * OrderDetailResponse itself rather than of OrderDetailItem. It is therefore created with
     * response.new CustomerInfo(), even though it is stored in OrderDetailItem.custom.
     */
    public class CustomerInfo{
        private String custom_name;
        private String custom_photo;
        private String custom_phone;
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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
    }
}
