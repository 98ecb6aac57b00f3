/*
 * Holds a store's daily business figures. The outer object wraps one StoreBusinessDto with head
 * counts, a progress value, customer counts and income and recharge amounts. Counts are ints and
 * percent is a double, so those read as 0 when unset, while money and people figures are strings
 * that read as null. The only getter with its own logic is getWxapp_income, which turns null into
 * an empty string.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class StoreBusinessData implements Serializable {

    private StoreBusinessDto data;

    public StoreBusinessDto getData() {
        return data;
    }

    public void setData(StoreBusinessDto data) {
        this.data = data;
    }

    public class StoreBusinessDto implements Serializable {
        private int allNum;// 店铺总人数
        private int serviceNum;// 在服务人数
        /**
         * Stored as given with no range check, so values outside 0..100 or 0..1 pass through
         * unchanged.
         */
        private  double percent;//  店铺进度
        private  int customTimes;//  新老顾客次数
        private  int customCount;//  考勤总人数
        private  String income;//  今日店铺收入
        private  String getoldcustom;//  拉回老顾客
        private  String peoplec;//  新增人次
        private  String peoples;//  新增人数
        private  String recharge;//  会员充值
        private  String wxapp_income;

        /**
         * Accessors for vip_income, whose field is declared further down; Java lets members appear
         * in any order.
         */
        public String getVip_income() {
            return vip_income;
        }

        public void setVip_income(String vip_income) {
            this.vip_income = vip_income;
        }

        private  String vip_income;

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        /**
         * Returns an empty string instead of null, so callers can concatenate or display it
         * without a null check. For example, an unset wxapp_income yields "" while an unset income
         * yields null.
         */
        public String getWxapp_income() {
            return wxapp_income == null ? "" : wxapp_income;
        }

        public void setWxapp_income(String wxapp_income) {
            this.wxapp_income = wxapp_income;
        }

        public String getPeoples() {
            return peoples;
        }

        public void setPeoples(String peoples) {
            this.peoples = peoples;
        }

        public String getPeoplec() {
            return peoplec;
        }

        public void setPeoplec(String peoplec) {
            this.peoplec = peoplec;
        }

        public String getGetoldcustom() {
            return getoldcustom;
        }

        public void setGetoldcustom(String getoldcustom) {
            this.getoldcustom = getoldcustom;
        }

        /**
         * Unlike getWxapp_income, this returns null when unset, so callers must check before using
         * the string.
         */
        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public int getCustomCount() {
            return customCount;
        }

        public void setCustomCount(int customCount) {
            this.customCount = customCount;
        }

        public int getCustomTimes() {
            return customTimes;
        }

        public void setCustomTimes(int customTimes) {
            this.customTimes = customTimes;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(int serviceNum) {
            this.serviceNum = serviceNum;
        }

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

    }
}
