/*
 * Holds one flash sale in data: its add time, duration, deletion flag, counts and prices, the sold
 * item typed as FlashSaleDataResponseDto.Mitem, and a list of FlashSaleCustom participants. Every
 * value is read through getters only.
 */
package com.GaldeRio.kekemeish.bean.response.FlashSale;

import java.io.Serializable;
import java.util.List;

/**
 * A flash sale with the customers who took part.
 */
public class FlashSaleCustomResponseDto implements Serializable {
    private FlashSaleCustomResponse data;

    public FlashSaleCustomResponse getData() {
        return data;
    }

    public class FlashSaleCustomResponse implements Serializable {
        /**
         * add_time is a boxed Long that may be null, while duration is a primitive long that reads
         * 0 when absent.
         */
        private Long add_time;
        private long duration;
        /**
         * An int flag that reads 0 when not received.
         */
        private int is_del;
        /**
         * allnumber and pay_count are Strings, so a remaining count needs both parsed before
         * subtracting.
         */
        private String allnumber;
        private String pay_count;
        private String price;
        private String item_price;
        /**
         * Reuses FlashSaleDataResponseDto.Mitem, so a change to that type changes the item shape
         * here.
         */
        private FlashSaleDataResponseDto.Mitem mitem;
        private List<FlashSaleCustom> list;

        public Long getAdd_time() {
            return add_time;
        }

        public long getDuration() {
            return duration;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getAllnumber() {
            return allnumber;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getPrice() {
            return price;
        }

        public String getItem_price() {
            return item_price;
        }

        public FlashSaleDataResponseDto.Mitem getMitem() {
            return mitem;
        }

        public List<FlashSaleCustom> getList() {
            return list;
        }
    }

    public class FlashSaleCustom implements Serializable {
        /**
         * The participant id is an int here, unlike the String ids of most other lists in these
         * responses.
         */
        private int id;
        private String custom_name;
        private String custom_phone;
        private String custom_photo;
        private String consume_money;
        /**
         * service_count and consume_money are Strings, while source and status are ints that read
         * 0 when absent.
         */
        private String service_count;
        private int source;
        private int status;

        public int getId() {
            return id;
        }

        public String getCustom_name() {
            return custom_name;
        }

        public String getCustom_phone() {
            return custom_phone;
        }

        public String getCustom_photo() {
            return custom_photo;
        }

        public String getConsume_money() {
            return consume_money;
        }

        public String getService_count() {
            return service_count;
        }

        public int getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }
    }
}
