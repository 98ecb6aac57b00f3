package com.GaldeRio.kekemeish.bean.response.mbc;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;

/**
 * Answer of an after-sales request; data is the id of the new after-sales case.
 */
public class AfterSaleBean extends BaseResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
