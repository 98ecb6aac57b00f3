/*
 * Wraps one RtVideoDetail under data, whose backList gives the recordings as
 * VodListResponseBodyDto entries with ids, a description and a start time.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a live lesson: the teacher and the recordings of earlier lessons.
 */
public class RtVideoDetailResponse implements Serializable {
    private RtVideoDetail data;

    public RtVideoDetail getData() {
        return data;
    }

    public class RtVideoDetail implements Serializable {
        private String staff_photo;
        /**
         * Null rather than empty when the answer omits the key.
         */
        private List<VodListResponseBodyDto> backList;

        public String getStaff_photo() {
            return staff_photo;
        }

        public List<VodListResponseBodyDto> getBackList() {
            return backList;
        }
    }

    public class VodListResponseBodyDto implements Serializable {
        private String id;
        private String webcastId;
        private String description;
        /**
         * Boxed, so null when missing; the ids in this class are strings, unlike the numeric ids
         * of several other answers.
         */
        private Long recordStartTime;

        public String getId() {
            return id;
        }

        public String getWebcastId() {
            return webcastId;
        }

        public String getDescription() {
            return description;
        }

        public Long getRecordStartTime() {
            return recordStartTime;
        }
    }
}
