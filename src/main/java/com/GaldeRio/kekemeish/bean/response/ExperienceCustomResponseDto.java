/*
 * Holds one item's sale detail together with a list of CustomInfo entries. It includes view and
 * click counts, a sale count, status and end flags, and prices. It also holds number and onelimit,
 * times, and an Item from the ushare package. Everything is stored and returned as given, with no
 * derivation or validation. Numeric types are mixed: daily counts, number and onelimit are int,
 * all-time counts and prices are String, and times are boxed Long.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.response.ushare.CustomInfo;
import com.GaldeRio.kekemeish.bean.response.ushare.Item;

import java.io.Serializable;
import java.util.List;

public class ExperienceCustomResponseDto implements Serializable {

    /**
     * Null until setData runs, so an unset wrapper makes getData().getCtmlist() throw
     * NullPointerException.
     */
    private ExperienceCustomResponse data;

    public ExperienceCustomResponse getData() {
        return data;
    }

    public void setData(ExperienceCustomResponse data) {
        this.data = data;
    }

    /**
     * Non-static inner class, built from an outer instance as dto.new ExperienceCustomResponse().
     * Every int field reads 0 and every object field reads null until set.
     */
    public class ExperienceCustomResponse implements Serializable{


        private int visit_count;

        public int getDay_pv() {
            return day_pv;
        }

        public void setDay_pv(int day_pv) {
            this.day_pv = day_pv;
        }

        public int getDay_uv() {
            return day_uv;
        }

        public void setDay_uv(int day_uv) {
            this.day_uv = day_uv;
        }

        /**
         * day_pv and day_uv are int while all_pv and all_uv are String. So a daily 3 adds to an
         * all-time "10" only after parsing: 3 + Integer.parseInt("10") is 13, whereas 3 + "10"
         * gives "310".
         */
        private int day_pv;//今日浏览数
        private int day_uv;

        public int getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(int visit_count) {
            this.visit_count = visit_count;
        }


        public String getVisit_time() {
            return visit_time;
        }

        public void setVisit_time(String visit_time) {
            this.visit_time = visit_time;
        }

        private String visit_time;
        public int getSell_count() {
            return sell_count;
        }

        public void setSell_count(int sell_count) {
            this.sell_count = sell_count;
        }

        private int sell_count;
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * status is a primitive int, so an object that never had it set reports 0 and cannot be
         * told apart from an explicit 0.
         */
        private int status;

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        private Item item;

        /**
         * is_end is also a primitive int and defaults to 0 when the value was never set.
         */
        private int is_end;

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        /**
         * item_id and item_price are separate from the nested item object; setting item does not
         * update them, nor the reverse.
         */
        private String item_id;
        private String item_price;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getOnelimit() {
            return onelimit;
        }

        public void setOnelimit(int onelimit) {
            this.onelimit = onelimit;
        }

        public Long getStart_time() {
            return start_time;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        private String id;
        private String name;
        private String price;
        private String full_price;
        private Long end_time;
        private String all_pv;
        private String all_uv;
        private String item_img;
        /**
         * number and onelimit are int here, whereas the flash-sale details class stores its fields
         * of the same names as String.
         */
        private int number;
        private int onelimit;
        private Long start_time;

        /**
         * The setter keeps the caller's list without copying it, so later changes to that list
         * show through getCtmlist.
         */
        private List<CustomInfo> ctmlist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFull_price() {
            return full_price;
        }

        public void setFull_price(String full_price) {
            this.full_price = full_price;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }

        public String getAll_pv() {
            return all_pv;
        }

        public void setAll_pv(String all_pv) {
            this.all_pv = all_pv;
        }

        public String getAll_uv() {
            return all_uv;
        }

        public void setAll_uv(String all_uv) {
            this.all_uv = all_uv;
        }

        public List<CustomInfo> getCtmlist() {
            return ctmlist;
        }

        public void setCtmlist(List<CustomInfo> ctmlist) {
            this.ctmlist = ctmlist;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

    }
}
