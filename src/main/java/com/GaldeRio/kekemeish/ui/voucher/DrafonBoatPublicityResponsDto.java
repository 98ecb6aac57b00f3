package com.GaldeRio.kekemeish.ui.voucher;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the Dragon Boat poster request: the store name, its QR code as Base64 image text, the
 * vouchers of the campaign and the store's hot projects shown on the poster.
 */
public class DrafonBoatPublicityResponsDto extends BaseResponse {

    private PublicityData data;

    public PublicityData getData() {
        return data;
    }

    public static class PublicityData implements Serializable {
        private String storename;
        private String qrcode;
        private List<Coupon> couponlist;
        private List<HotItemList> itemList;

        public String getStorename() {
            return storename;
        }

        public String getQrcode() {
            return qrcode;
        }

        public List<Coupon> getCouponlist() {
            return couponlist;
        }

        public List<HotItemList> getItemList() {
            return itemList;
        }
    }

    public static class Coupon implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * A hot project. item_number is the number of sessions of the course price item_prices; 0 when
     * the project has no course price.
     */
    public static class HotItemList implements Serializable {
        private String item_img;
        private String item_img_thumb;
        private String item_name;
        private int item_number;
        private String item_price;
        private String item_prices;
        private String sell_count;

        public String getItem_img() {
            return item_img;
        }

        public String getItem_img_thumb() {
            return item_img_thumb;
        }

        public String getItem_name() {
            return item_name;
        }

        public int getItem_number() {
            return item_number;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getItem_prices() {
            return item_prices;
        }

        public String getSell_count() {
            return sell_count;
        }
    }
}
