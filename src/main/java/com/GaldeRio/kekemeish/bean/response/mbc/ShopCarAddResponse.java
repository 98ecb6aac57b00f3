package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * Answer of changing the number of a cart line: the new number and sums.
 */
public class ShopCarAddResponse implements Serializable {
    private ShopCarAddDto data;

    public ShopCarAddDto getData() {
        return data;
    }

    public class ShopCarAddDto implements Serializable {
        private int goodsDetailIdNum;
        private String logisticsMoney;
        private String totalMoney;

        public int getGoodsDetailIdNum() {
            return goodsDetailIdNum;
        }

        public String getLogisticsMoney() {
            return logisticsMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
