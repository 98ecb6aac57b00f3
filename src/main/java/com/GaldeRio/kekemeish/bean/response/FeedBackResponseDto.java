/*
 * Holds the store's feedback as a list in data, which can only be read; each entry has the id,
 * text, time and status, without the images or reply that FeedBackDetailsResponse carries.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Feedback the store has sent.
 */
public class FeedBackResponseDto implements Serializable {
    private List<FeedBackResponse> data;

    public List<FeedBackResponse> getData() {
        return data;
    }

    public class FeedBackResponse implements Serializable {
        private String id;
        private String content;
        /**
         * add_time is a boxed Long and may be null, while status reads 0 when absent.
         */
        private Long add_time;
        private int status;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
