/*
 * Carries the system messages of the message center as parsed data, with one read-only
 * PushSystemMsgResponseBodyDto per message in the list under data.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * System messages of the message center.
 */
public class PushSystemMsgResponseDto implements Serializable {
    private List<PushSystemMsgResponseBodyDto> data;

    public List<PushSystemMsgResponseBodyDto> getData() {
        return data;
    }

    public class PushSystemMsgResponseBodyDto implements Serializable {
        private int id;
        private String title;
        private String content;
        private String photo;
        /**
         * time and status are boxed, so either may be null when the value is missing, while id
         * falls back to 0; unboxing either one unchecked would throw NullPointerException.
         */
        private Long time;
        private Integer status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public Long getTime() {
            return time;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
