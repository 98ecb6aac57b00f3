/*
 * Holds a VIP card list reply. data is a list of VipCardResponseDto; each card has name, lines,
 * discount, sale and price strings, an image id, a check flag and an optional picture of type
 * VipCardImgResponseDto.VipCardImgResponse. A separate VipCardImg class with an id and an img
 * string sits alongside. Nothing here parses the strings or links vipimg_id to vipimg.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class VipCardResponse implements Serializable {

    /**
     * May be null when absent; check before iterating.
     */
    private List<VipCardResponseDto> data;

    public List<VipCardResponseDto> getData() {
        return data;
    }

    public void setData(List<VipCardResponseDto> data) {
        this.data = data;
    }


    public class VipCardResponseDto implements Serializable {
        private String id;
        private String vip_name;
        private String vip_lines;
        private String vip_discount;
        /**
         * Primitive int that reads as 0 when unset; it is stored apart from vipimg, so the two can
         * disagree.
         */
        private int vipimg_id;
        private String sell_count;
        /**
         * vip_money and sell_money are separate strings; no code here computes one from the other.
         */
        private String vip_money;
        private String sell_money;
        /**
         * Plain boolean, false until set; its getter is named ischeck() rather than isIscheck(),
         * so code reading it must use that exact name.
         */
        private boolean ischeck;
        /**
         * May be null when absent; check it before reading img. Same card picture type as the
         * picture choices of VipCardImgResponseDto.
         */
        private VipCardImgResponseDto.VipCardImgResponse vipimg;

        public String getVip_money() {
            return vip_money;
        }

        public void setVip_money(String vip_money) {
            this.vip_money = vip_money;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getVip_lines() {
            return vip_lines;
        }

        public void setVip_lines(String vip_lines) {
            this.vip_lines = vip_lines;
        }

        public String getVip_discount() {
            return vip_discount;
        }

        public void setVip_discount(String vip_discount) {
            this.vip_discount = vip_discount;
        }

        public int getVipimg_id() {
            return vipimg_id;
        }

        public void setVipimg_id(int vipimg_id) {
            this.vipimg_id = vipimg_id;
        }

        public String getSell_count() {
            return sell_count;
        }

        public void setSell_count(String sell_count) {
            this.sell_count = sell_count;
        }

        public String getSell_money() {
            return sell_money;
        }

        public void setSell_money(String sell_money) {
            this.sell_money = sell_money;
        }

        public VipCardImgResponseDto.VipCardImgResponse getVipimg() {
            return vipimg;
        }

        public void setVipimg(VipCardImgResponseDto.VipCardImgResponse vipimg) {
            this.vipimg = vipimg;
        }
    }

    /**
     * An id and image string pair of its own; the card's vipimg field uses
     * VipCardImgResponseDto.VipCardImgResponse, not this class.
     */
    public class VipCardImg {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
