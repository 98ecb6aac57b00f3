/*
 * Serializable wrapper for a payment response. Its data holds an order id, an int ordtype and a
 * Paydata whose ReturnCode, ReturnMsg and PaymentURL are all Strings. ABCPayResponseDto and
 * Paydata are non-static inner classes, so each instance is bound to an enclosing ABCPayResponse.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * @describe 农行支付Response
 */
public class ABCPayResponse implements Serializable {

    /**
     * data
     */
    private ABCPayResponseDto data;

    /**
     * getter method
     *
     * @return the data
     */
    public ABCPayResponseDto getData() {
        return data;
    }

    /**
     * setter method
     *
     * @param data
     */
    public void setData(ABCPayResponseDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code outside needs an existing outer object to create one, e.g.
     * outer.new ABCPayResponseDto().
     */
    public class ABCPayResponseDto implements Serializable {
        /**
         * order_id
         * ordtype : 1
         * paydata : {"ReturnCode":"0000","ReturnMsg":"","PaymentURL":"..."}
         */

        private String order_id;
        private Paydata paydata;
        /**
         * ordtype is a primitive int, so it reads 0 when the value was never set, while order_id
         * and paydata stay null.
         */
        private int ordtype;

        public int getOrdtype() {
            return ordtype;
        }

        public void setOrdtype(int ordtype) {
            this.ordtype = ordtype;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public Paydata getPaydata() {
            return paydata;
        }

        public void setPaydata(Paydata paydata) {
            this.paydata = paydata;
        }
    }

    /**
     * Also non-static, so a Paydata can only be created through an ABCPayResponse instance.
     */
    public class Paydata implements Serializable {
        /**
         * ReturnCode : 0000
         * ReturnMsg :
         * PaymentURL
         */

        private String ReturnCode;
        /**
         * ReturnCode (declared above) is a String, so the sample "0000" keeps its leading zeros;
         * as an int it would become 0.
         */
        private String ReturnMsg;
        private String PaymentURL;

        public String getReturnCode() {
            return ReturnCode;
        }

        public void setReturnCode(String ReturnCode) {
            this.ReturnCode = ReturnCode;
        }

        public String getReturnMsg() {
            return ReturnMsg;
        }

        public void setReturnMsg(String ReturnMsg) {
            this.ReturnMsg = ReturnMsg;
        }

        public String getPaymentURL() {
            return PaymentURL;
        }

        public void setPaymentURL(String PaymentURL) {
            this.PaymentURL = PaymentURL;
        }
    }
}
