package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;

/**
 * Answer of saving a shipping address: the id it was stored under.
 */
public class MbcAddressBean extends BaseResponse implements Serializable {
    private MbcAddressDto data;

    public MbcAddressDto getData() {
        return data;
    }

    public class MbcAddressDto implements Serializable {
        private int address_id;

        public int getAddress_id() {
            return address_id;
        }
    }
}
