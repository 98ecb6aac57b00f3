/*
 * Models one service item: data is a ProjectDetailsResponse that mixes values from the reply, such
 * as names, prices, counts and the itemimg picture list, with fields set only on the phone. Most
 * fields have setters so screens can fill an instance themselves, while item_img, sell_count,
 * commentCount, commentStar and itemimg have getters only. ProjectDetailsResponse is an inner
 * class, so a hand-built one is created from an existing outer object, as in dto.new
 * ProjectDetailsResponse().
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One service item with its pictures; ProjectDetailsResponse is also built by hand for previews.
 */
public class ProjectDetailsResponseDto implements Serializable {
    /**
     * There is no setter for this field, so the reply is the only thing that fills it. It stays
     * null until then.
     */
    private ProjectDetailsResponse data;

    public ProjectDetailsResponse getData() {
        return data;
    }

    public class ProjectDetailsResponse implements Serializable {
        private String id;
        private String item_name;
        private String item_number;
        /**
         * item_price, item_prices, vip_price and tejia_price are all strings, so comparing or
         * summing them needs parsing first. Double.parseDouble throws on a null or empty value.
         */
        private String item_price;
        private String item_prices;
        private String vip_price;
        /**
         * vip_count, item_type and type are primitive int and read 0 until set.
         */
        private int vip_count;
        private String tejia_price;
        private String tejia_tag;
        private int item_type;
        private int type;
        private String people;
        private String service_time;
        private String content;
        private String new_img;
        private String item_img;
        /**
         * sell_count and commentCount are strings. commentStar is a float and reads 0.0 when
         * unset.
         */
        private String sell_count;
        private String commentCount;
        private float commentStar;
        /**
         * The only way to fill itemimg is the reply, because it has no setter. A hand-built
         * preview instance therefore returns null here, so code that uses it must check first.
         */
        private List<SmallAppListResponseDto.Itemimg> itemimg;
        /** Pictures picked on the phone for a new or edited item, not sent by the backend. */
        private ArrayList<File> projectImg;
        /** Local flag of the choice screens, not sent by the backend. */
        private boolean click;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_number() {
            return item_number;
        }

        public void setItem_number(String item_number) {
            this.item_number = item_number;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public String getItem_prices() {
            return item_prices;
        }

        public void setItem_prices(String item_prices) {
            this.item_prices = item_prices;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public int getVip_count() {
            return vip_count;
        }

        public void setVip_count(int vip_count) {
            this.vip_count = vip_count;
        }

        public String getTejia_price() {
            return tejia_price;
        }

        public void setTejia_price(String tejia_price) {
            this.tejia_price = tejia_price;
        }

        public String getTejia_tag() {
            return tejia_tag;
        }

        public void setTejia_tag(String tejia_tag) {
            this.tejia_tag = tejia_tag;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNew_img() {
            return new_img;
        }

        public void setNew_img(String new_img) {
            this.new_img = new_img;
        }

        public String getItem_img() {
            return item_img;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public float getCommentStar() {
            return commentStar;
        }

        public List<SmallAppListResponseDto.Itemimg> getItemimg() {
            return itemimg;
        }

        /**
         * Returns the stored list itself, so adding or removing files through it changes this
         * item's pictures. It is null until setProjectImg is called.
         */
        public ArrayList<File> getProjectImg() {
            return projectImg;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setProjectImg(ArrayList<File> projectImg) {
            this.projectImg = projectImg;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
