/*
 * Carries the server's WeChat Pay order answer: data holds the order id and the app payment
 * parameters, each as a string.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a WeChat Pay order request.
 */
public class WXPayResponse implements Serializable {
    private WXPayResponseDto data;

    public WXPayResponseDto getData() {
        return data;
    }

    public class WXPayResponseDto implements Serializable {
        private String order_id;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field takes another name and Gson's annotation maps
         * the JSON key package onto it.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * A string, not a number, so it passes on exactly as sent.
         */
        private String timestamp;
        private String sign;

        public String getOrder_id() {
            return order_id;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        /**
         * Exposes packageValue under the JSON key's name.
         */
        public String getPackage() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
