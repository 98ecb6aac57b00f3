/*
 * Declares only ShopCarResponseDto, one read-only cart line of name, image, price and discounted
 * price, all as strings; the outer class holds no data of its own.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Old shopping-cart list (not the mall cart, which is bean.response.mbc.ShopCarResponse).
 */
public class ShopCarResponse implements Serializable {

    public class ShopCarResponseDto implements Serializable {
        private String goodsname;
        private String goodsimg;
        private String goodsprice;
        /**
         * Null when missing, since nothing here sets a default.
         */
        private String discountprice;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getDiscountprice() {
            return discountprice;
        }
    }
}
