/*
 * Holds a list of mini-program entries. data is a list of SmallAppListResponse, each giving an
 * entry id, an item id, two prices, an is_end flag and a nested ItemInfo. ItemInfo in turn carries
 * item details and a list of Itemimg pictures. All of it is plain data with getters and setters
 * and no logic. Numbers other than is_end and commentStar travel as strings, so callers parse
 * them. The nested classes are non-static inner classes of this Serializable outer class, so
 * serializing one also writes its hidden reference to the enclosing object.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/***
 * 小程序列表对象
 */
public class SmallAppListResponseDto implements Serializable {
    /**
     * May be null when absent and may be empty; check both before indexing.
     */
    private List<SmallAppListResponse> data;

    public List<SmallAppListResponse> getData() {
        return data;
    }

    public void setData(List<SmallAppListResponse> data) {
        this.data = data;
    }

    public class SmallAppListResponse implements Serializable {
        private String id;
        private String item_id;
        private String price;
        private String item_price;
        /**
         * Primitive int, so it reads as 0 when unset and can never be null.
         */
        private int is_end;
        /**
         * Nested item details for this entry; it may be null, so check before reading its fields.
         */
        private ItemInfo item;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public ItemInfo getItem() {
            return item;
        }

        public void setItem(ItemInfo item) {
            this.item = item;
        }
    }

    /**
     * A fuller item view than the ItemInfo in ShareDiscountContentResponseDto despite the same
     * simple name, so references from other classes must name the outer class.
     */
    public class ItemInfo implements Serializable {
        private String id;
        private String item_name;
        private String item_img_thumb;
        /**
         * The only float here; it is 0.0f when unset, so an item without a rating and one rated 0
         * look the same.
         */
        private float commentStar;
        private String commentCount;
        /**
         * Separate from SmallAppListResponse.item_price; the two strings are set independently and
         * nothing keeps them equal.
         */
        private String item_price;
        private String people;
        private String service_time;
        private String content;
        private String sell_count;
        private String visit_count;
        /**
         * Picture list for the item; each Itemimg has its own item_id plus both a full image
         * string and a thumbnail string.
         */
        private List<Itemimg> itemimg;

        public float getCommentStar() {
            return commentStar;
        }

        public void setCommentStar(float commentStar) {
            this.commentStar = commentStar;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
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

        public String getSell_count() {
            return sell_count;
        }

        public void setSell_count(String sell_count) {
            this.sell_count = sell_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(String visit_count) {
            this.visit_count = visit_count;
        }

        public List<Itemimg> getItemimg() {
            return itemimg;
        }

        public void setItemimg(List<Itemimg> itemimg) {
            this.itemimg = itemimg;
        }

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

        public String getItem_img_thumb() {
            return item_img_thumb;
        }

        public void setItem_img_thumb(String item_img_thumb) {
            this.item_img_thumb = item_img_thumb;
        }
    }

    /**
     * One picture record. img and img_thumb are independent strings, so a thumbnail may be set
     * without the full image or the other way round.
     */
    public class Itemimg implements Serializable {
        private String item_id;
        private String img;
        private String img_thumb;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_thumb() {
            return img_thumb;
        }

        public void setImg_thumb(String img_thumb) {
            this.img_thumb = img_thumb;
        }
    }
}
