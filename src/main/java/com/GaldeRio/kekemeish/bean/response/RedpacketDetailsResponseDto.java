/*
 * Carries a customer's red-packet totals and history: data holds the count and total money as
 * strings plus a list of Redpacketlist entries, each with a time, an amount and a type.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Red packets a customer got and spent.
 */
public class RedpacketDetailsResponseDto implements Serializable {
    private RedpacketDetails data;

    public RedpacketDetails getData() {
        return data;
    }

    public class RedpacketDetails implements Serializable {
        /**
         * Count and total money arrive as strings, so any sum or comparison needs parsing first.
         */
        private String redpacketcount;
        private String redpacketmoney;
        private List<Redpacketlist> redpacketlist;

        public String getRedpacketcount() {
            return redpacketcount;
        }

        public String getRedpacketmoney() {
            return redpacketmoney;
        }

        public List<Redpacketlist> getRedpacketlist() {
            return redpacketlist;
        }
    }

    public class Redpacketlist implements Serializable {
        /**
         * Boxed, so null when missing, while type falls back to 0.
         */
        private Long add_time;
        private String money;
        private int type;

        public Long getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
