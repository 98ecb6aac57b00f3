/*
 * Wraps one UshareHelpDetailResponseDto in a data field; it stays null until setData is called.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;

public class UshareDetailResponse implements Serializable{
    private UshareHelpDetailResponseDto data;

    public UshareHelpDetailResponseDto getData() {
        return data;
    }

    public void setData(UshareHelpDetailResponseDto data) {
        this.data = data;
    }
}
