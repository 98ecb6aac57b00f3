/*
 * Carries a public data list whose elements expose their values directly as public fields, with
 * num and surplus_num kept as separate ints and add_time as a long.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.util.List;

public class OtoOrderResponse {

    public List<OtoOrderResponseDto> data;

    public class OtoOrderResponseDto{
        public int id;
        public int store_id;
        public int ctm_id;
        public int num;
        public int item_id;
        public String custom_phone;
        public String custom_name;
        public long add_time;
        public int surplus_num;
        public String item_name;
        public String item_img;
    }

}
