/*
 * Holds one page as a list of entries, each with the envelope's fields and a selection flag the
 * list screen toggles.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of red envelopes of the store.
 */
public class RedEnvelopResponse implements Serializable {
    /**
     * Stays null until filled; getData() hands out this list itself, not a copy.
     */
    private List<RedEnvelopResponseDto> data;

    public List<RedEnvelopResponseDto> getData() {
        return data;
    }

    public class RedEnvelopResponseDto implements Serializable {
        private String id;
        private String content;
        private String number;
        private String send_count;
        private Long start_time;
        private int status;
        /** Local selection flag of the list, not sent by the backend. */
        private boolean is_check;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getNumber() {
            return number;
        }

        public String getSend_count() {
            return send_count;
        }

        public Long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Reads the local flag, which changes in this class only through setIs_check().
         */
        public boolean Ischeck() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }
    }
}
