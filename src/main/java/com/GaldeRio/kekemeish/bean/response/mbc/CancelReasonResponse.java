package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Reasons a mall order can be cancelled for.
 */
public class CancelReasonResponse implements Serializable {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
