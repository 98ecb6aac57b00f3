/*
 * Plain holder for one tracking row made of six display Strings (time of day, arrow, state, time,
 * connecting line and site), each with a getter and a setter.
 */
package com.GaldeRio.kekemeish.bean.response;

public class Commodity_TracksBean {
    /**
     * str_data holds the hour-and-minute part, separate from the fuller str_time further down.
     */
    private String  str_data;//时分
    private String  str_arrow;//箭头
    private String  str_state;//状态（发出，运输中，签收等）
    private String  str_time;//时间
    private String  str_line;//连接线
    private String  str_site;//发出 还是 到达 （东安门 签收）

    /**
     * All six fields stay null until set; none has a default value.
     */
    public String getStr_data() {
        return str_data;
    }

    public void setStr_data(String str_data) {
        this.str_data = str_data;
    }

    public String getStr_arrow() {
        return str_arrow;
    }

    public void setStr_arrow(String str_arrow) {
        this.str_arrow = str_arrow;
    }

    public String getStr_state() {
        return str_state;
    }

    public void setStr_state(String str_state) {
        this.str_state = str_state;
    }

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }

    public String getStr_line() {
        return str_line;
    }

    public void setStr_line(String str_line) {
        this.str_line = str_line;
    }

    public String getStr_site() {
        return str_site;
    }

    public void setStr_site(String str_site) {
        this.str_site = str_site;
    }
}
