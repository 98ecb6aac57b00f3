/*
 * Holds a single SearchReponseDto in data, which is null until setData stores one.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

public class MbcSearchResponse implements Serializable {
    private SearchReponseDto data;

    public SearchReponseDto getData() {
        return data;
    }

    public void setData(SearchReponseDto data) {
        this.data = data;
    }
}
