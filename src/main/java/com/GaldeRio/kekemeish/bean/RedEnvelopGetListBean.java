/*
 * Mirrors the nested detail answer: data holds the envelope's totals and a list, and each list
 * entry holds the amount taken and a CustomBean with the customer's name. The classes only expose
 * getters, so instances are filled from outside rather than built here.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one red envelope with the list of customers who took a share.
 */
public class RedEnvelopGetListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public class DataBean implements Serializable {
        /**
         * start_time and add_time are boxed Longs, so they are null when absent and fail if
         * unboxed to long.
         */
        private Long start_time;
        private String content;
        private int status;
        private String number;
        private String send_count;
        /**
         * Amounts and counts come as strings and must be parsed before any arithmetic.
         */
        private String send_money;
        private String last_money;
        private List<ListBean> list;

        public Long getStart_time() {
            return start_time;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getSend_count() {
            return send_count;
        }

        public String getSend_money() {
            return send_money;
        }

        public String getLast_money() {
            return last_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Inner classes are non-static, so each serialized entry also writes its enclosing
         * DataBean, which is why every level implements Serializable.
         */
        public class ListBean implements Serializable {
            private Long add_time;
            private CustomBean custom;
            private int is_best;
            private String money;

            public Long getAdd_time() {
                return add_time;
            }

            public CustomBean getCustom() {
                return custom;
            }

            public int getIs_best() {
                return is_best;
            }

            public String getMoney() {
                return money;
            }

            public class CustomBean implements Serializable {
                private String custom_name;

                public String getCustom_name() {
                    return custom_name;
                }
            }
        }
    }
}
