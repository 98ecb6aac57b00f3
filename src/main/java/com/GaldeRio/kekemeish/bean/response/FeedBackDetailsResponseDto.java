/*
 * Holds one piece of feedback in data: the store's text, time, status and image list, followed by
 * the reply's author, text and time in the same object rather than in a nested reply type.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback of the store with the answer of the service team.
 */
public class FeedBackDetailsResponseDto implements Serializable {
    private FeedBackDetailsResponse data;

    public FeedBackDetailsResponse getData() {
        return data;
    }

    public class FeedBackDetailsResponse implements Serializable {
        private String content;
        private Long add_time;
        /**
         * A primitive int, so it reads 0 when not received.
         */
        private int status;
        private List<FeedBackImage> image;
        private String reply_name;
        private String reply_content;
        /**
         * reply_time is a boxed Long and reply_name and reply_content are Strings, so all three
         * stay null until a reply is received.
         */
        private Long reply_time;

        public String getContent() {
            return content;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public int getStatus() {
            return status;
        }

        public List<FeedBackImage> getImage() {
            return image;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public Long getReply_time() {
            return reply_time;
        }
    }

    /**
     * Repeats the photo and photo_thumb pair of CommentListDto.StaffInfoDto as its own type.
     */
    public class FeedBackImage implements Serializable {
        private String photo;
        private String photo_thumb;

        public String getPhoto() {
            return photo;
        }

        public String getPhoto_thumb() {
            return photo_thumb;
        }
    }
}
