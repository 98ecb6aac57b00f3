/*
 * Extends BaseResponse with data describing one request record. It covers the ids, money, freight,
 * status, reason, quantity and price; the images; a timestamp for each step; the waybill; the
 * return address, receiver, phone and hotline; and the goods' name, image, count and prices. The
 * step timestamps the sample shows as null are boxed Longs, so they can stay null, while th_time
 * and sure_time are primitive longs that read 0 when absent. Money values are Strings.
 * ApplyForCustomResponseDto is a non-static inner Serializable class.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ApplyForCustomDetailResponse extends BaseResponse {

    /**
     * data
     */
    private ApplyForCustomResponseDto data;

    /**
     * getter method
     *
     * @return the data
     */
    public ApplyForCustomResponseDto getData() {
        return data;
    }

    /**
     * setter method
     *
     * @param data
     */
    public void setData(ApplyForCustomResponseDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an outer ApplyForCustomDetailResponse.
     */
    public class ApplyForCustomResponseDto implements Serializable {

        /**
         * id : 6
         * c_id : 24
         * pay_money : 0
         * freighttype : 3
         * status : 0
         * th_why : 不想要了
         * th_number : 1
         * th_agree_time : null
         * th_send_time : null
         * th_failwhy : null
         */

        private int id;
        /**
         * id and c_id (sample values 6 and 24) are primitive ints, so a missing value reads 0
         * rather than null.
         */
        private int c_id;
        /**
         * th_failwhy is a String, so the sample's null simply stays null.
         */
        private String th_failwhy;
        /**
         * pay_money is a String, so the sample value 0 arrives as the text "0".
         */
        private String pay_money;
        /**
         * freighttype is an int (sample 3), kept apart from the String freight that follows.
         */
        private int freighttype;
        private String freight;
        /**
         * status is a primitive int, so a sample value of 0 and a value never set look the same.
         */
        private int status;
        private String th_why;
        /**
         * th_time is a primitive long, unlike the boxed Long times below, so it reads 0 instead of
         * null when absent.
         */
        private long th_time;
        /**
         * th_number is an int (sample 1), while th_price is kept as a String.
         */
        private int th_number;
        private String th_price;
        /**
         * th_received is a primitive int that reads 0 when the value was never set.
         */
        private int th_received;
        private String th_msg;
        /**
         * th_agree_time, th_send_time, thfind_time and th_confirm_time are boxed Longs, so the
         * sample's null values stay null. Unboxing one of them into a long while it is null throws
         * NullPointerException.
         */
        private Long th_agree_time;
        private Long th_send_time;
        private Long thfind_time;
        private Long th_confirm_time;
        /**
         * List of image strings that is null, not empty, when never set.
         */
        private List<String> th_img;
        //退货运单信息
        private String th_kd_company;
        /**
         * The waybill values are Strings, so a number such as "0012" keeps its leading zeros.
         */
        private String th_num;
        private String th_sender;
        private String th_sender_phone;
        /**
         * sure_time is a primitive long like th_time, so it is 0 when absent.
         */
        private long sure_time;
        /**
         * th_way is a primitive int, so a value never set reads 0.
         */
        private int th_way;
        /**
         * th_refuse_time and th_end_time are boxed Longs like the other step times and may be
         * null.
         */
        private Long th_refuse_time;
        private Long th_end_time;

        /**
         * Contact and address values, all Strings, with no format checks here.
         */
        private String hotline;
        private String return_address;
        private String return_receiver;
        private String return_phone;
        /**
         * Goods prices and counts are Strings, so a value such as "2.00" keeps both decimals
         * exactly as sent.
         */
        private String discountprice;
        private String goodsprice;
        private String number;
        private String price;
        private String goodsimg;
        private String goodsname;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        public String getDiscountprice() {
            return discountprice;
        }

        public void setDiscountprice(String discountprice) {
            this.discountprice = discountprice;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public void setGoodsimg(String goodsimg) {
            this.goodsimg = goodsimg;
        }

        public String getHotline() {
            return hotline;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public String getReturn_address() {
            return return_address;
        }

        public void setReturn_address(String return_address) {
            this.return_address = return_address;
        }

        public String getReturn_receiver() {
            return return_receiver;
        }

        public void setReturn_receiver(String return_receiver) {
            this.return_receiver = return_receiver;
        }

        public String getReturn_phone() {
            return return_phone;
        }

        public void setReturn_phone(String return_phone) {
            this.return_phone = return_phone;
        }

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public int getTh_received() {
            return th_received;
        }

        public void setTh_received(int th_received) {
            this.th_received = th_received;
        }

        public String getTh_failwhy() {
            return th_failwhy;
        }

        public void setTh_failwhy(String th_failwhy) {
            this.th_failwhy = th_failwhy;
        }

        /**
         * Returns a Long that can be null. Assigning it to a long without a null check throws
         * NullPointerException.
         */
        public Long getTh_refuse_time() {
            return th_refuse_time;
        }

        public void setTh_refuse_time(Long th_refuse_time) {
            this.th_refuse_time = th_refuse_time;
        }

        /**
         * Same null rule as getTh_refuse_time, because th_confirm_time is a boxed Long.
         */
        public Long getTh_confirm_time() {
            return th_confirm_time;
        }

        public void setTh_confirm_time(Long th_confirm_time) {
            this.th_confirm_time = th_confirm_time;
        }

        public Long getTh_end_time() {
            return th_end_time;
        }

        public void setTh_end_time(Long th_end_time) {
            this.th_end_time = th_end_time;
        }

        /**
         * Returns null when thfind_time was never set.
         */
        public Long getThfind_time() {
            return thfind_time;
        }

        public void setThfind_time(Long thfind_time) {
            this.thfind_time = thfind_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public int getFreighttype() {
            return freighttype;
        }

        public void setFreighttype(int freighttype) {
            this.freighttype = freighttype;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTh_why() {
            return th_why;
        }

        public void setTh_why(String th_why) {
            this.th_why = th_why;
        }

        /**
         * Returns a primitive long, so this getter never yields null, only 0 when unset.
         */
        public long getTh_time() {
            return th_time;
        }

        public void setTh_time(long th_time) {
            this.th_time = th_time;
        }

        public int getTh_number() {
            return th_number;
        }

        public void setTh_number(int th_number) {
            this.th_number = th_number;
        }

        public String getTh_price() {
            return th_price;
        }

        public void setTh_price(String th_price) {
            this.th_price = th_price;
        }

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes affect this
         * object.
         */
        public List<String> getTh_img() {
            return th_img;
        }

        public void setTh_img(List<String> th_img) {
            this.th_img = th_img;
        }

        public String getTh_msg() {
            return th_msg;
        }

        public void setTh_msg(String th_msg) {
            this.th_msg = th_msg;
        }

        /**
         * Can return null, as the sample's th_agree_time : null shows.
         */
        public Long getTh_agree_time() {
            return th_agree_time;
        }

        public void setTh_agree_time(Long th_agree_time) {
            this.th_agree_time = th_agree_time;
        }

        /**
         * Can return null, as the sample's th_send_time : null shows.
         */
        public Long getTh_send_time() {
            return th_send_time;
        }

        public void setTh_send_time(Long th_send_time) {
            this.th_send_time = th_send_time;
        }

        public int getTh_way() {
            return th_way;
        }

        public void setTh_way(int th_way) {
            this.th_way = th_way;
        }

        public String getTh_kd_company() {
            return th_kd_company;
        }

        public void setTh_kd_company(String th_kd_company) {
            this.th_kd_company = th_kd_company;
        }

        public String getTh_num() {
            return th_num;
        }

        public void setTh_num(String th_num) {
            this.th_num = th_num;
        }

        public String getTh_sender() {
            return th_sender;
        }

        public void setTh_sender(String th_sender) {
            this.th_sender = th_sender;
        }

        public String getTh_sender_phone() {
            return th_sender_phone;
        }

        public void setTh_sender_phone(String th_sender_phone) {
            this.th_sender_phone = th_sender_phone;
        }

        /**
         * Returns 0 when sure_time was never set.
         */
        public long getSure_time() {
            return sure_time;
        }

        public void setSure_time(long sure_time) {
            this.sure_time = sure_time;
        }
    }
}
