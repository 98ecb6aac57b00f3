/*
 * Serializable record with an id, string identifiers, several timestamps, help counters, time
 * totals, a staff flag and a nested CustomInfo. Each field is reached only through a plain getter
 * and setter pair that stores or returns it unchanged. No field is derived from another:
 * help_usenum, usedtime and surplustime are set independently of help_num and the time fields.
 * Callers must keep any relation between them themselves.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;

public class Usharecustom implements Serializable{

    private int id; //人员录表id
    private String ctm_id;
    /**
     * The time fields here are boxed Longs, so each one reads as null when it was never set.
     */
    private Long pay_time;
    private Long start_time;
    private Long end_time;
    private int help_num; //助力人数
    private int help_usenum; //被使用的助力数
    private String order_id;
    /**
     * Unlike the Long add_time in UshareCustomResponseDto, this one is a String, so values cannot
     * be copied between the two classes without conversion.
     */
    private String add_time;
    private Long usedtime; //本服务占用时间
    private Long surplustime; //共享其余可用时间
    /**
     * Primitive int like id and the help counters, so an unset value reads as 0.
     */
    private int is_ctmstaff;
    private CustomInfo custom;

    public Long getSurplustime() {
        return surplustime;
    }

    public void setSurplustime(Long surplustime) {
        this.surplustime = surplustime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCtm_id() {
        return ctm_id;
    }

    public void setCtm_id(String ctm_id) {
        this.ctm_id = ctm_id;
    }

    public Long getPay_time() {
        return pay_time;
    }

    public void setPay_time(Long pay_time) {
        this.pay_time = pay_time;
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

    public int getHelp_num() {
        return help_num;
    }

    public void setHelp_num(int help_num) {
        this.help_num = help_num;
    }

    public int getHelp_usenum() {
        return help_usenum;
    }

    public void setHelp_usenum(int help_usenum) {
        this.help_usenum = help_usenum;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public Long getUsedtime() {
        return usedtime;
    }

    public void setUsedtime(Long usedtime) {
        this.usedtime = usedtime;
    }

    public int getIs_ctmstaff() {
        return is_ctmstaff;
    }

    public void setIs_ctmstaff(int is_ctmstaff) {
        this.is_ctmstaff = is_ctmstaff;
    }

    public CustomInfo getCustom() {
        return custom;
    }

    public void setCustom(CustomInfo custom) {
        this.custom = custom;
    }
}
