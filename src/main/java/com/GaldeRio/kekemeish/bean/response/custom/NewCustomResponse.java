/*
 * Carries a list of CustomInfo records under data; the list is null, not empty, when never set.
 */
package com.GaldeRio.kekemeish.bean.response.custom;

import java.io.Serializable;
import java.util.List;

public class NewCustomResponse implements Serializable{
  private   List<CustomInfo> data;

    public List<CustomInfo> getData() {
        return data;
    }

    public void setData(List<CustomInfo> data) {
        this.data = data;
    }
}
