/*
 * Wraps one read-only StoreQrCode under data: store name, address and image plus the two QR codes
 * as strings.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * QR codes of the store (web page and mini-program).
 */
public class StoreQrCodeResponseDto implements Serializable {
    private StoreQrCode data;

    public StoreQrCode getData() {
        return data;
    }

    public class StoreQrCode implements Serializable {
        private String store_name;
        private String store_address;
        private String img;
        /**
         * Each code is a string, null when missing; nothing here decodes or renders it.
         */
        private String qrcode;
        private String xcxcode;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getImg() {
            return img;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getXcxcode() {
            return xcxcode;
        }
    }
}
