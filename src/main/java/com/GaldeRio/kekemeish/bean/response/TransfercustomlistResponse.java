/*
 * Holds a customer list reply. data is a list of TransfercustomlistDto, one per customer, with
 * name, photo and char strings, visit and service counts, money figures, a VIP flag and a special
 * flag. Counts and money amounts are strings, so callers parse them; the two flags are ints that
 * read as 0 when unset. The entry class is a non-static inner class of this Serializable outer
 * class.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class TransfercustomlistResponse implements Serializable {
    /**
     * May be null when absent; check before iterating.
     */
    private List<TransfercustomlistDto> data;

    public List<TransfercustomlistDto> getData() {
        return data;
    }

    public void setData(List<TransfercustomlistDto> data) {
        this.data = data;
    }

    public class TransfercustomlistDto implements Serializable{
        private String id;
        private String custom_name;
        private String custom_photo;
        private String custom_char;
        private String visit_count;
        private String service_count;
        /**
         * consume_money, last_money and real_money are three independent strings; nothing here
         * derives one from another or keeps them in step.
         */
        private String consume_money;
        private String last_money;
        /**
         * As an int it reads as 0 when unset, the same value as the no case in the trailing
         * comment, so an unset flag and an explicit no cannot be told apart.
         */
        private int vip_status;//是否购买会员下单 0否1是
        /**
         * Same int reading as vip_status: 0 when unset, with no check on which values are allowed.
         */
        private int is_special;
        /**
         * A count kept as a String, unlike the int flags, so callers parse it before doing
         * arithmetic.
         */
        private String ordercount;//充值次数
        private String real_money;//会员赠服务金额
        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }
        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }
        public String getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }
        public int getVip_status() {
            return vip_status;
        }

        public void setVip_status(int vip_status) {
            this.vip_status = vip_status;
        }


        public String getLast_money() {
            return last_money;
        }

        public void setLast_money(String last_money) {
            this.last_money = last_money;
        }

        public String getConsume_money() {
            return consume_money;
        }

        public void setConsume_money(String consume_money) {
            this.consume_money = consume_money;
        }

        public String getService_count() {
            return service_count;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(String visit_count) {
            this.visit_count = visit_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
