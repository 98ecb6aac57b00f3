/*
 * Wraps one vendor page: a data holder with a vendor list, a goods list and an activity flag.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Page of a mall vendor: the vendor and its goods.
 */
public class BrandPageResponse implements Serializable {
    private BrandPageResponseDto data;

    public BrandPageResponseDto getData() {
        return data;
    }

    public class BrandPageResponseDto implements Serializable {
        private List<BrandInfo> brandList;
        private List<MbcProjectItem> goodsList;
        /**
         * A boxed Integer, so it is null when not set; unboxing it directly would throw
         * NullPointerException.
         */
        private Integer has_activity;

        /**
         * Returns brandList; callers must use this getter name as spelled.
         */
        public List<BrandInfo> getBarndList() {
            return brandList;
        }

        public List<MbcProjectItem> getGoodsList() {
            return goodsList;
        }

        public Integer getHas_activity() {
            return has_activity;
        }
    }
}
