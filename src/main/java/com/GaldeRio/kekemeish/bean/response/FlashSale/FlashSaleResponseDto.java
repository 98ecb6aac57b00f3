/*
 * Carries the reply to saving a flash sale: data holds the sale's id as a string and its status as
 * a primitive int, which reads 0 if never set.
 */
package com.GaldeRio.kekemeish.bean.response.FlashSale;

import java.io.Serializable;

/**
 * Answer of creating or changing a flash sale.
 */
public class FlashSaleResponseDto implements Serializable {
    private FlashSaleResponse data;

    public FlashSaleResponse getData() {
        return data;
    }

    public class FlashSaleResponse implements Serializable {
        private String id;
        private int status;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
