/*
 * Wraps what a share code resolves to: a type and, for goods, a short goods record. Its nested
 * GoodsInfo has the same name as the mbc package's GoodsInfo but is a different type, so
 * references must pick the right one.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * Goods or store behind a share code copied to the clipboard.
 */
public class SharePasswordResponse implements Serializable {
    private PassResposeDto data;

    public PassResposeDto getData() {
        return data;
    }

    /**
     * 1 = goods, other = store.
     */
    public class PassResposeDto implements Serializable {
        /**
         * Defaults to 0 when not set, which falls into the store case.
         */
        private int type;
        /**
         * Only meaningful when type is 1.
         */
        private GoodsInfo goods_info;

        public int getType() {
            return type;
        }

        public GoodsInfo getGoods_info() {
            return goods_info;
        }
    }

    public class GoodsInfo implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }
    }
}
