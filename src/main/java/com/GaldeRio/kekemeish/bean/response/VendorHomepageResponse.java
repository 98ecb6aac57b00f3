package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Home page of a mall vendor; GoodsListResponse is the goods element of several mall answers.
 */
public class VendorHomepageResponse implements Serializable {

    public class GoodsListResponse implements Serializable {
    }
}
