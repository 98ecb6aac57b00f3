/*
 * Holds statistics for one item offered between a start and an end time. These cover daily and
 * all-time views, clicks, money, counts, new and returning figures, and percentages. The outer
 * class wraps a single ExperienceCradResponse, reached through getData. Neither level computes
 * anything; every accessor only stores or returns its field. Nearly every value is a String, so
 * callers that add, compare or sort must parse first.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class ExperienceCradResponseDto implements Serializable {

    /**
     * Null until setData runs, so getData() followed by any getter throws NullPointerException on
     * an unset wrapper.
     */
    private ExperienceCradResponse data;

    public ExperienceCradResponse getData() {
        return data;
    }

    public void setData(ExperienceCradResponse data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance is created from an existing wrapper as dto.new
     * ExperienceCradResponse().
     */
    public class ExperienceCradResponse implements Serializable {

        /**
         * all_old and day_old pair with the all_ and day_ figures declared further down. The class
         * keeps daily and all-time values only as separate fields and never derives one from the
         * other.
         */
        private String all_old;
        private String day_old;

        public String getAll_old() {
            return all_old;
        }

        public void setAll_old(String all_old) {
            this.all_old = all_old;
        }

        public String getDay_old() {
            return day_old;
        }

        public void setDay_old(String day_old) {
            this.day_old = day_old;
        }

        /**
         * item_img is a plain String kept as given; nothing here checks or builds it.
         */
        private String item_img;

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        private String id;
        private String name;
        private String price;
        private String full_price;
        /**
         * Times are boxed Long and read null when unset, so any start-before-end check must test
         * for null first; nothing here converts their unit.
         */
        private Long start_time;
        private Long end_time;
        /**
         * Counters are Strings, so as text "9" compares greater than "12"; convert them with
         * Integer.parseInt before sorting or adding.
         */
        private String day_pv;//今日浏览数
        private String day_uv;//今日点击
        private String all_pv;//总的浏览数
        private String all_uv;//总的点击数

        public String getDay_money() {
            return day_money;
        }

        public void setDay_money(String day_money) {
            this.day_money = day_money;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getDay_new() {
            return day_new;
        }

        public void setDay_new(String day_new) {
            this.day_new = day_new;
        }

        public String getDay_back() {
            return day_back;
        }

        public void setDay_back(String day_back) {
            this.day_back = day_back;
        }

        public String getDay_percent() {
            return day_percent;
        }

        public void setDay_percent(String day_percent) {
            this.day_percent = day_percent;
        }


        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getAll_new() {
            return all_new;
        }

        public void setAll_new(String all_new) {
            this.all_new = all_new;
        }

        public String getAll_percent() {
            return all_percent;
        }

        public void setAll_percent(String all_percent) {
            this.all_percent = all_percent;
        }

        /**
         * Daily money, count, new, returning and percent figures sit here; unlike the flash-sale
         * details class, this one has no all_back field to pair with day_back.
         */
        private String day_money;
        private String day_count;
        private String day_new;
        private String day_back;
        /**
         * Percent values are held as text exactly as set; no suffix, scale or range is checked
         * here.
         */
        private String day_percent;
        private String all_money;
        private String all_count;
        private String all_new;
        private String all_percent;


        public String getDay_pv() {
            return day_pv;
        }

        public void setDay_pv(String day_pv) {
            this.day_pv = day_pv;
        }

        public String getDay_uv() {
            return day_uv;
        }

        public void setDay_uv(String day_uv) {
            this.day_uv = day_uv;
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

        public Long getStart_time() {
            return start_time;
        }

        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }
    }
}
