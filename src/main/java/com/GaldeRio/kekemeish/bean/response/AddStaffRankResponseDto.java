/*
 * Holds the ranks as a list in data, which can only be read; each rank is an id and name pair kept
 * as Strings.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Staff ranks the store can give a new staff member.
 */
public class AddStaffRankResponseDto implements Serializable {
    private List<AddStaffRankResponse> data;

    public List<AddStaffRankResponse> getData() {
        return data;
    }

    /**
     * Non-static, so each rank holds a reference to its enclosing response object.
     */
    public class AddStaffRankResponse implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
