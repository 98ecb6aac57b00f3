/*
 * Describes one shopping-page reply. On top of what BaseResponse supplies, it wraps a
 * ShoppingResponseDto holding a goods class id string, the list of goods classes and the list of
 * goods. The goods entries reuse VendorHomepageResponse.GoodsListResponse rather than a type of
 * their own, so a change to that class changes what this reply carries.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ShoppingResponse extends BaseResponse {
    private ShoppingResponseDto data;

    public ShoppingResponseDto getData() {
        return data;
    }

    public void setData(ShoppingResponseDto data) {
        this.data = data;
    }

    public class ShoppingResponseDto implements Serializable{
        /**
         * Kept as a String, while GoodsClassifyResponse.id is an int, so matching this value
         * against a class entry needs a conversion.
         */
        private String goodsclass_id;
        private List<GoodsClassifyResponse> goodsclassList;
        private List<VendorHomepageResponse.GoodsListResponse> goodsList;

        public String getGoodsclass_id() {
            return goodsclass_id;
        }

        public void setGoodsclass_id(String goodsclass_id) {
            this.goodsclass_id = goodsclass_id;
        }

        public List<GoodsClassifyResponse> getGoodsclassList() {
            return goodsclassList;
        }

        public void setGoodsclassList(List<GoodsClassifyResponse> goodsclassList) {
            this.goodsclassList = goodsclassList;
        }

        public List<VendorHomepageResponse.GoodsListResponse> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<VendorHomepageResponse.GoodsListResponse> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * Goods class entry with an int id and a name; the int id reads as 0 when unset.
     */
    public class GoodsClassifyResponse{
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
