/*
 * Serializable request body for adding a service item. It holds a list of image Files plus the
 * name, prices, count, people, service time, content, VIP and tejia values, and a new_img string.
 * Nearly every value is a String, so the sample item_price 200 travels as the text "200"; only
 * type and item_type are ints. The getters and setters only read and write the fields.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * @describe 新增 服务项目 请求体
 */
public class AddServiceProjectRequest implements Serializable {

    /**
     * item_type : 1
     * item_name : xxxxxx
     * item_price : 200
     * item_number : 20
     * item_img : image
     */
    private List<File> item_img;

    /**
     * item_name, item_price and item_number match the sample keys above. item_prices is a separate
     * field that sits next to item_price and is not tied to it.
     */
    private String item_name;
    private String item_price;
    private String item_prices;
    private String item_number;

    /**
     * type and item_type are two independent ints, both 0 until set; the sample shows item_type 1.
     */
    private int type;
    private String people;
    private String service_time;
    private String content;

    private int item_type;
    /**
     * vip_count, like the price fields, is a String and is not checked or parsed here.
     */
    private String vip_count;
    private String vip_price;
    private String tejia_price;
    private String tejia_tag;
    /**
     * new_img is a single String, separate from the item_img File list.
     */
    private String new_img;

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

    public String getVip_count() {
        return vip_count;
    }

    public void setVip_count(String vip_count) {
        this.vip_count = vip_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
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

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this request.
     */
    public List<File> getItem_img() {
        return item_img;
    }

    /**
     * Stores the caller's list reference as given; the field stays null when never set.
     */
    public void setItem_img(List<File> item_img) {
        this.item_img = item_img;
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

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getNew_img() {
        return new_img;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }
}
