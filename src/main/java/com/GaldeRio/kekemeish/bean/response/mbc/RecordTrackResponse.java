/*
 * Holds the progress steps of an after-sales case, each with a time, the acting person and a
 * description as text, read through getters only.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Progress steps of an after-sales case.
 */
public class RecordTrackResponse implements Serializable {
    /**
     * Steps stay in the order received; nothing here sorts them.
     */
    private List<RecordTrackResponseDto> data;

    public List<RecordTrackResponseDto> getData() {
        return data;
    }

    public class RecordTrackResponseDto implements Serializable {
        private String add_time;
        private String person;
        private String description;

        public String getAdd_time() {
            return add_time;
        }

        public String getPerson() {
            return person;
        }

        public String getDescription() {
            return description;
        }
    }
}
