/*
 * Holds one withdrawal record in data, which has a getter but no setter. money and zfb can only be
 * read, while zfb_name, account, currentMoney and poundage also have setters, so those values can
 * be changed on an instance before it is passed on.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * Balance and Alipay account for a withdrawal; handed on whole in a Bundle.
 */
public class WithDrawalResponse implements Serializable {
    private WithDrawalResponseDto data;

    public WithDrawalResponseDto getData() {
        return data;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to its enclosing
     * WithDrawalResponse, so serializing it also writes that outer object.
     */
    public class WithDrawalResponseDto implements Serializable {
        private String money;
        private String zfb;
        private String zfb_name;
        private String account;
        private String currentMoney;
        /**
         * A primitive double, so an unset fee reads 0.0, while the String fields above stay null.
         */
        private double poundage;

        public String getMoney() {
            return money;
        }

        public String getZfb() {
            return zfb;
        }

        public String getZfb_name() {
            return zfb_name;
        }

        public void setZfb_name(String zfb_name) {
            this.zfb_name = zfb_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCurrentMoney() {
            return currentMoney;
        }

        public void setCurrentMoney(String currentMoney) {
            this.currentMoney = currentMoney;
        }

        public double getPoundage() {
            return poundage;
        }

        public void setPoundage(double poundage) {
            this.poundage = poundage;
        }
    }
}
