/*
 * Holds the login reply as plain data. It is a BaseResponse subclass whose data field carries one
 * LoginResponseBodyDto with staff details, order and message counts, income strings, a token and
 * several flags, plus nested permission, store and experience-card objects. The code has no logic
 * beyond getters, setters and two toString methods. Every nested type is a non-static inner class,
 * so each instance keeps a hidden reference to an enclosing instance, and serializing a body or
 * store also writes that chain of enclosing objects. Boxed Integer and Long fields stay null when
 * never set, while the int fields default to 0.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;

public class LoginResponse extends BaseResponse implements Serializable {

    /**
     * Public, so callers may read it directly or through getBodyDto and setBodyDto; both paths
     * touch this same field.
     */
    public LoginResponseBodyDto data;


    /**
     * The accessor pair is named bodyDto rather than data, so anything that maps properties by
     * getter name sees a bodyDto property while the field itself is data.
     */
    public LoginResponseBodyDto getBodyDto() {
        return data;
    }

    public void setBodyDto(LoginResponseBodyDto data) {
        this.data = data;
    }
    /**
     * Used as the type of LoginResponseBodyDto.expercard, but it is an inner class of
     * LoginResponse rather than of the body, so building one directly needs a LoginResponse, as in
     * response.new experTime().
     */
    public class experTime implements Serializable {
        private String id;
        /**
         * Boxed, so it is null when not set; writing long t = card.getEnd_time() then throws
         * NullPointerException.
         */
        private Long end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * Building one outside LoginResponse needs an enclosing instance, as in response.new
     * LoginResponseBodyDto(), and its own StoreInfo and PersonalPermissionsBodyDto in turn need a
     * body instance, as in body.new StoreInfo().
     */
    public class LoginResponseBodyDto implements Serializable {

        private Integer id;
        private String staff_name;
        private Integer store_id;
        private String staff_rank;
        private String staff_photo;
        private Integer staff_is_creator;
        private Integer orderNum;
        private Integer orderComNum;
        private Integer koubeiNew;
        private Integer orderNew;
        private Integer customNew;
        private PersonalPermissionsBodyDto qx;
        private StoreInfo store;
        private Integer has_pwd;
        /**
         * Income values here are Strings, so any arithmetic needs the caller to parse them,
         * whereas MeResponse keeps todayIncome as an Integer.
         */
        private String todayIncome;
        private String monthIncome;
        private Integer orderIngNum;
        private Integer messageCount;
        /**
         * creator_id, has_address, has_expercard, identity and is_shareshop are primitive ints, so
         * an unset value reads as 0 and can never be null, unlike the Integer fields around them.
         */
        private int creator_id;
        private int has_address;//是否填写完必要的地址信息
        private int has_expercard;//有无体验卡
        private String token;

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        private int identity;
        /**
         * Separate from StoreInfo.is_shareshop; the two values are stored independently and
         * nothing here keeps them in step.
         */
        private int is_shareshop;

        public int getIs_shareshop() {
            return is_shareshop;
        }

        public void setIs_shareshop(int is_shareshop) {
            this.is_shareshop = is_shareshop;
        }

        public int getHas_address() {
            return has_address;
        }

        public void setHas_address(int has_address) {
            this.has_address = has_address;
        }

        public int getHas_expercard() {
            return has_expercard;
        }

        public void setHas_expercard(int has_expercard) {
            this.has_expercard = has_expercard;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        /**
         * Returns the boxed value as is; int n = body.getMessageCount() throws
         * NullPointerException when messageCount was never set.
         */
        public Integer getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(Integer messageCount) {
            this.messageCount = messageCount;
        }

        public Integer getFirst_login() {
            return first_login;
        }

        public void setFirst_login(Integer first_login) {
            this.first_login = first_login;
        }

        private Integer first_login;
        private Integer has_zfb;

        public Integer getHas_zfb() {
            return has_zfb;
        }

        public void setHas_zfb(Integer has_zfb) {
            this.has_zfb = has_zfb;
        }

        public Integer getMsg_status() {
            return msg_status;
        }

        public void setMsg_status(Integer msg_status) {
            this.msg_status = msg_status;
        }

        private Integer msg_status;
        /**
         * Not tied to has_expercard in code: this object can be null while that flag is non-zero,
         * or the reverse.
         */
        private experTime expercard;

        public experTime getExpercard() {
            return expercard;
        }

        public void setExpercard(experTime expercard) {
            this.expercard = expercard;
        }

        public Integer getOrderIngNum() {
            return orderIngNum;
        }

        public void setOrderIngNum(Integer orderIngNum) {
            this.orderIngNum = orderIngNum;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(String monthIncome) {
            this.monthIncome = monthIncome;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(String todayIncome) {
            this.todayIncome = todayIncome;
        }

        public Integer getHas_pwd() {
            return has_pwd;
        }

        public void setHas_pwd(Integer has_pwd) {
            this.has_pwd = has_pwd;
        }

        /**
         * Returns the stored object itself, so setting fields on it through reflection changes
         * this body's permissions too.
         */
        public PersonalPermissionsBodyDto getQx() {
            return qx;
        }

        public void setQx(PersonalPermissionsBodyDto qx) {
            this.qx = qx;
        }

        public StoreInfo getStore() {
            return store;
        }

        public void setStore(StoreInfo store) {
            this.store = store;
        }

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

        public Integer getStore_id() {
            return store_id;
        }

        public void setStore_id(Integer store_id) {
            this.store_id = store_id;
        }

        public String getStaff_rank() {
            return staff_rank;
        }

        public void setStaff_rank(String staff_rank) {
            this.staff_rank = staff_rank;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public void setStaff_photo(String staff_photo) {
            this.staff_photo = staff_photo;
        }

        public Integer getStaff_is_creator() {
            return staff_is_creator;
        }

        public void setStaff_is_creator(Integer staff_is_creator) {
            this.staff_is_creator = staff_is_creator;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public Integer getOrderComNum() {
            return orderComNum;
        }

        public void setOrderComNum(Integer orderComNum) {
            this.orderComNum = orderComNum;
        }

        public Integer getKoubeiNew() {
            return koubeiNew;
        }

        public void setKoubeiNew(Integer koubeiNew) {
            this.koubeiNew = koubeiNew;
        }

        public Integer getOrderNew() {
            return orderNew;
        }

        public void setOrderNew(Integer orderNew) {
            this.orderNew = orderNew;
        }

        public Integer getCustomNew() {
            return customNew;
        }

        public void setCustomNew(Integer customNew) {
            this.customNew = customNew;
        }

        /**
         * Prints only the first eleven scalar fields plus qx and store, leaving out token,
         * incomes, flags, counts added later and expercard. A null field prints as the word null,
         * and qx prints through Object's default toString because its class declares none, e.g.
         * qx=…PersonalPermissionsBodyDto@1b6d3586.
         */
        @Override
        public String toString() {
            return "LoginResponseBodyDto{" +
                    "id=" + id +
                    ", staff_name='" + staff_name + '\'' +
                    ", store_id=" + store_id +
                    ", staff_rank=" + staff_rank +
                    ", staff_photo='" + staff_photo + '\'' +
                    ", staff_is_creator=" + staff_is_creator +
                    ", orderNum=" + orderNum +
                    ", orderComNum=" + orderComNum +
                    ", koubeiNew=" + koubeiNew +
                    ", orderNew=" + orderNew +
                    ", customNew=" + customNew +
                    ", qx=" + qx +
                    ", store=" + store +
                    '}';
        }

        /**
         * Declares private Integer fields only, with no getters, setters or toString, so within
         * this code its values can be reached only through reflection. An absent permission reads
         * as null rather than 0.
         */
        public class PersonalPermissionsBodyDto implements Serializable {
            private Integer qid;
            private Integer staff_id;
            private Integer addgg;
            private Integer addyg;//添加员工
            private Integer saveyg;//"saveyg": 1,//修改员工
            private Integer delyg;//"delyg": 1,//删除员工
            private Integer findyg;//"findyg": 1,//查看员工
            private Integer addcp;//"addcp": 1,//添加产品
            private Integer savecp;//"savecp": 1,//修改产品
            private Integer delcp;//"delcp": 1,//删除产品
            private Integer findcp;//"findcp": 1,//查看产品
            private Integer addxm;//"addxm": 1,//添加项目
            private Integer savexm;//"savexm": 1,//修改项目
            private Integer delxm;//"delxm": 1,//删除项目
            private Integer findxm;//"findxm": 1,//查看项目
            private Integer addkh;//"addkh": 1,//添加客户
            private Integer savekh;//"savekh": 1,//修改客户
            private Integer delkh;//"delkh": 1,//删除客户
            private Integer findkh;//"findkh": 1,//查看客户
            private Integer findsp; //查看商品


        }

        /**
         * Store details nested in the body. Integer fields read null when unset, while
         * is_shareshop reads 0.
         */
        public class StoreInfo implements Serializable {

            private Integer id;
            private String store_name;
            private String store_address;
            private Integer auditstore;
            private Integer audititem;
            private Integer auditstaff;
            private Integer remind;
            private String qrcode;
            private String store_phone;
            private String store_keeper;
            private String img;
            /**
             * Primitive, so a store with no value reads 0, and it is independent of the body's own
             * is_shareshop.
             */
            private int is_shareshop;

            public int getIs_shareshop() {
                return is_shareshop;
            }

            public void setIs_shareshop(int is_shareshop) {
                this.is_shareshop = is_shareshop;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public void setStore_phone(String store_phone) {
                this.store_phone = store_phone;
            }

            public String getStore_keeper() {
                return store_keeper;
            }

            public void setStore_keeper(String store_keeper) {
                this.store_keeper = store_keeper;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public Integer getAuditstore() {
                return auditstore;
            }

            public void setAuditstore(Integer auditstore) {
                this.auditstore = auditstore;
            }

            public Integer getAudititem() {
                return audititem;
            }

            public void setAudititem(Integer audititem) {
                this.audititem = audititem;
            }

            public Integer getAuditstaff() {
                return auditstaff;
            }

            public void setAuditstaff(Integer auditstaff) {
                this.auditstaff = auditstaff;
            }

            public Integer getRemind() {
                return remind;
            }

            public void setRemind(Integer remind) {
                this.remind = remind;
            }

            /**
             * Returns the stored string unchanged; no format is checked or enforced here.
             */
            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            /**
             * Covers the first eight fields only; store_phone, store_keeper, img and is_shareshop
             * do not appear. For example, with id 3 and all else unset it yields StoreInfo{id=3,
             * store_name='null', ...}.
             */
            @Override
            public String toString() {
                return "StoreInfo{" +
                        "id=" + id +
                        ", store_name='" + store_name + '\'' +
                        ", store_address='" + store_address + '\'' +
                        ", auditstore=" + auditstore +
                        ", audititem=" + audititem +
                        ", auditstaff=" + auditstaff +
                        ", remind=" + remind +
                        ", qrcode='" + qrcode + '\'' +
                        '}';
            }
        }
    }
}
