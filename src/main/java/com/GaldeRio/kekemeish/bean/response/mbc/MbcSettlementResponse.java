/*
 * Wraps the settlement view of the chosen cart lines. The data holder carries the shipping
 * address, a list of vendors and three sums as strings. The address reuses
 * ShoppingAddressResponse's nested type. Each vendor entry holds its own goods sum, logistics fee
 * and goods lines, and each line has spec name, unit, price and quantity. All types are read-only
 * inner classes.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Settlement of the chosen cart lines: address, vendors with their goods, and the sums.
 */
public class MbcSettlementResponse implements Serializable {
    private MbcSettlementResponseDto data;

    public MbcSettlementResponseDto getData() {
        return data;
    }

    public class MbcSettlementResponseDto implements Serializable {
        /**
         * Null when no address was set, so the screen must handle a missing address before
         * building an order.
         */
        private ShoppingAddressResponse.ShippingAddressResponseDto address_info;
        private List<CartListBean> cartList;
        /**
         * The sums are text; nothing here checks that goodsTotalMoney plus logisticsTotalMoney
         * equals totalMoney.
         */
        private String goodsTotalMoney;
        private String logisticsTotalMoney;
        private String totalMoney;

        public ShoppingAddressResponse.ShippingAddressResponseDto getAddress_info() {
            return address_info;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public String getGoodsTotalMoney() {
            return goodsTotalMoney;
        }

        public String getLogisticsTotalMoney() {
            return logisticsTotalMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public class CartListBean implements Serializable {
            /**
             * brandId is an int, the same type as brandId in ShopCarVendorResponseDto.
             */
            private int brandId;
            private String name;
            /**
             * Vendor-level sums as text, so parse them before adding.
             */
            private String brandMoney;
            private String logisticsMoney;
            private List<GoodsListBean> goodsList;

            public int getBrandId() {
                return brandId;
            }

            public String getName() {
                return name;
            }

            public String getBrandMoney() {
                return brandMoney;
            }

            public String getLogisticsMoney() {
                return logisticsMoney;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public class GoodsListBean implements Serializable {
                private String name;
                private String icon;
                private String detailName;
                private String unit;
                private String price;
                /**
                 * The quantity of this spec; an int, unlike the string price.
                 */
                private int goodsDetailIdNum;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getDetailName() {
                    return detailName;
                }

                public String getUnit() {
                    return unit;
                }

                public String getPrice() {
                    return price;
                }

                public int getGoodsDetailIdNum() {
                    return goodsDetailIdNum;
                }
            }
        }
    }
}
