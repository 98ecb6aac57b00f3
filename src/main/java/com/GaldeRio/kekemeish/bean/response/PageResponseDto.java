/*
 * Wraps a single PageResponseBodyDto in data, which is public and also exposed through
 * getData/setData, so it can be reached either way. The body holds ten String fields with plain
 * accessors and a toString that gives readable output. Both classes implement Serializable.
 * Because the body is a non-static inner class, serializing a body also serializes the
 * PageResponseDto that encloses it.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class PageResponseDto implements Serializable {



    public PageResponseBodyDto data;

    public PageResponseBodyDto getData() {
        return data;
    }

    public void setData(PageResponseBodyDto data) {
        this.data = data;
    }

    public class PageResponseBodyDto implements Serializable {
        /**
         * Prints only picid, pic, store_id, type, add_time and url, each in single quotes, and
         * leaves out experiencecard, seckill, member and newitem. A null field appears as the text
         * null inside quotes, for example picid='null'. The output starts with PageResponseDto{
         * even though it describes the body.
         */
        @Override
        public String toString() {
            return "PageResponseDto{" +
                    "picid='" + picid + '\'' +
                    ", pic='" + pic + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", type='" + type + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Every field is a String, including store_id and add_time, so any numeric use needs
         * parsing.
         */
        private String experiencecard;
        private String seckill;
        private String member;
        private String newitem;
        private String picid;
        private String pic;
        private String store_id;
        private String type;
        private String add_time;
        private String url;

        public String getExperiencecard() {
            return experiencecard;
        }

        public void setExperiencecard(String experiencecard) {
            this.experiencecard = experiencecard;
        }

        public String getSeckill() {
            return seckill;
        }

        public void setSeckill(String seckill) {
            this.seckill = seckill;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getNewitem() {
            return newitem;
        }

        public void setNewitem(String newitem) {
            this.newitem = newitem;
        }

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
