/*
 * Carries the store messages of the message center as parsed data: the outer object holds a list
 * under data, and each entry is a read-only PushStoreMsgResponseBodyDto with ids, content, time
 * and two flags.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Store messages (orders, comments, customers) of the message center.
 */
public class PushStoreMsgResponseDto implements Serializable {
    /**
     * Stays null when the answer has no data key, since nothing here gives it a default.
     */
    private List<PushStoreMsgResponseBodyDto> data;

    public List<PushStoreMsgResponseBodyDto> getData() {
        return data;
    }

    public class PushStoreMsgResponseBodyDto implements Serializable {
        private int id;
        /**
         * Boxed, unlike the other ids, so a missing title id reads as null; unboxing it into an
         * int would throw NullPointerException.
         */
        private Integer titleid;
        private int otherid;
        private int order_id;
        private int userid;
        private String content;
        private Long add_time;
        private int is_del;
        private int is_staff;

        public int getId() {
            return id;
        }

        public Integer getTitleid() {
            return titleid;
        }

        public int getOtherid() {
            return otherid;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getUserid() {
            return userid;
        }

        public String getContent() {
            return content;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getIs_staff() {
            return is_staff;
        }
    }
}
