/*
 * Carries records in the public data list; the nested DTO exposes only public fields with no
 * accessors, and add_time is a primitive long.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.util.List;

public class OtoOrderRecordResponse {
    public List<OtoOrderRecordResponseDto> data;


    public class OtoOrderRecordResponseDto{
        public int id;
        public long add_time;
        public int staff_id;
        public String staff_name;
        public String staff_photo;
        public int store_id;
        public int offline_order_id;
    }

}
