/*
 * Holds the lesson lists of one answer: data carries ongoing, not-started, ended and recorded
 * lists of RtVideoListResponseBodyDto, plus a count. Entries are read through getters; only id,
 * webcastId and status also have setters.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Live lessons grouped by state, and recorded ones.
 */
public class RtVideoListResponse implements Serializable {
    private RtVideoList data;

    public RtVideoList getData() {
        return data;
    }

    public class RtVideoList implements Serializable {
        private List<RtVideoListResponseBodyDto> ongoingList;
        private List<RtVideoListResponseBodyDto> notstartList;
        private List<RtVideoListResponseBodyDto> endList;
        private List<RtVideoListResponseBodyDto> vodList;
        /**
         * An int here, while each lesson's own number field is a String; a missing value reads as
         * 0.
         */
        private int number;

        public List<RtVideoListResponseBodyDto> getOngoingList() {
            return ongoingList;
        }

        public List<RtVideoListResponseBodyDto> getNotstartList() {
            return notstartList;
        }

        public List<RtVideoListResponseBodyDto> getEndList() {
            return endList;
        }

        public List<RtVideoListResponseBodyDto> getVodList() {
            return vodList;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * One lesson; handed to the player screens whole in a Bundle.
     */
    public class RtVideoListResponseBodyDto implements Serializable {
        /**
         * As a non-static inner class, each instance keeps a reference to any enclosing
         * RtVideoListResponse it was made with, and Java serialization into a Bundle writes that
         * object and its lists along with the lesson.
         */
        private String id;
        private String webcastId;
        private String number;
        private String subject;
        private String description;
        private String img;
        private String avatar;
        private String nickname;
        /**
         * startTime, online and vodCount are boxed, so each may be null when missing and must not
         * be unboxed unchecked.
         */
        private Long startTime;
        private Integer online;
        private Integer vodCount;
        private String attendeeToken;
        private String password;
        /**
         * A plain int, so a missing notify_status reads as 0.
         */
        private int notify_status;
        /** Set on the phone: "1" = not started, "2" = live now, "0" = ended or recorded. */
        private String status;

        public String getId() {
            return id;
        }

        /**
         * id and webcastId can be replaced after parsing; the setters store the value as given,
         * null included.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getWebcastId() {
            return webcastId;
        }

        public void setWebcastId(String webcastId) {
            this.webcastId = webcastId;
        }

        public String getNumber() {
            return number;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Integer getOnline() {
            return online;
        }

        public Integer getVodCount() {
            return vodCount;
        }

        public String getAttendeeToken() {
            return attendeeToken;
        }

        public String getPassword() {
            return password;
        }

        public int getNotify_status() {
            return notify_status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Stores whatever string it gets; nothing here checks the value against the three codes
         * listed on the field.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
