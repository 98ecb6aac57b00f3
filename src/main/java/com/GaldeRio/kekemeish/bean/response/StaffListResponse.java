/*
 * Wraps a list of StaffListResponseDto entries under data; inside this class that name means the
 * inner class, not the package's top-level StaffListResponseDto, so outside code writes
 * StaffListResponse.StaffListResponseDto.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Staff members to pick from (id and name only).
 */
public class StaffListResponse implements Serializable {
    private List<StaffListResponseDto> data;

    public List<StaffListResponseDto> getData() {
        return data;
    }

    public class StaffListResponseDto implements Serializable {
        private String id;
        private String staff_name;

        public String getId() {
            return id;
        }

        public String getStaff_name() {
            return staff_name;
        }
    }
}
