/*
 * Holds a list of UshareCustomResponseDto entries in one data field; the list is null until
 * setData is called.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;
import java.util.List;

public class UshareCustomResponse implements Serializable{
    private List<UshareCustomResponseDto> data;

    public List<UshareCustomResponseDto> getData() {
        return data;
    }

    public void setData(List<UshareCustomResponseDto> data) {
        this.data = data;
    }
}
