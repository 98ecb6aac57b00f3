/*
 * Serializable wrapper whose data uses AddStoreRequestDto, a type from the request package, as the
 * response body.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;

import java.io.Serializable;

public class ChangeStoreInfoResponse implements Serializable {

    private AddStoreRequestDto data;

    public AddStoreRequestDto getData() {
        return data;
    }

    public void setData(AddStoreRequestDto data) {
        this.data = data;
    }


}
