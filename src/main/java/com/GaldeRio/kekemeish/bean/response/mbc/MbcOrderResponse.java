/*
 * Wraps one page of vendor orders: MbcOrderPage adds the VendorReponse list to the paging base
 * class.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Page of mall orders, one entry per vendor order.
 */
public class MbcOrderResponse implements Serializable {
    private MbcOrderPage data;

    public MbcOrderPage getData() {
        return data;
    }

    public class MbcOrderPage extends PagingLoadResponse implements Serializable {
        /**
         * The outer getData returns the page, and the page's getData returns this list.
         */
        private List<VendorReponse> data;

        public List<VendorReponse> getData() {
            return data;
        }
    }
}
