/*
 * Plain serializable record for one entry in UshareCustomResponse's data list. It holds string
 * identifiers, a display name and image string, a timestamp, a buy flag and a nested CustomInfo.
 * Each field has a matching getter and setter that store and return it unchanged.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;

public class UshareCustomResponseDto implements Serializable{
    private int id; //人员录表id
    private String ushare_customid;
    private String ushare_id;
    private String ctm_id;
    private String wx_id;
    private String wx_name;
    private String wx_img;
    /**
     * This is a boxed Long, so it reads as null when never set, unlike the int fields, which
     * default to 0.
     */
    private Long add_time;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int is_buy;

    /**
     * This nested object stays null until setCustom is called, so callers of getCustom must allow
     * for null.
     */
    private CustomInfo custom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUshare_customid() {
        return ushare_customid;
    }

    public void setUshare_customid(String ushare_customid) {
        this.ushare_customid = ushare_customid;
    }

    public String getUshare_id() {
        return ushare_id;
    }

    public void setUshare_id(String ushare_id) {
        this.ushare_id = ushare_id;
    }

    public String getCtm_id() {
        return ctm_id;
    }

    public void setCtm_id(String ctm_id) {
        this.ctm_id = ctm_id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_img() {
        return wx_img;
    }

    public void setWx_img(String wx_img) {
        this.wx_img = wx_img;
    }

    public Long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Long add_time) {
        this.add_time = add_time;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public CustomInfo getCustom() {
        return custom;
    }

    public void setCustom(CustomInfo custom) {
        this.custom = custom;
    }
}
