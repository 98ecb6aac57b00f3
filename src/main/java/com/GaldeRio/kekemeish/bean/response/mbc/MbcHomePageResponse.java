/*
 * Outer envelope for the home page; its public data field and getData() both expose one
 * MbcHomeResponseDto.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

public class MbcHomePageResponse implements Serializable{
   public MbcHomeResponseDto data;

    public MbcHomeResponseDto getData() {
        return data;
    }

    public void setData(MbcHomeResponseDto data) {
        this.data = data;
    }
}
