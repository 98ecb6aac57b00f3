package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * Answer of an Alipay order request: data carries the signed pay string and the order id.
 */
public class AliPayResponse implements Serializable {
    private AliPayResponseDto data;

    public AliPayResponseDto getData() {
        return data;
    }

    public class AliPayResponseDto implements Serializable {
        private String order_id;
        private String paydata;

        public String getOrder_id() {
            return order_id;
        }

        public String getPaydata() {
            return paydata;
        }
    }
}
