/*
 * Wraps a cart result. data holds a ShopCarResponseDto with a totalMoney string and a list of
 * ShopCarVendorResponseDto entries, which are stored and returned by reference.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

public class ShopCarResponse implements Serializable {
    private ShopCarResponseDto data;

    public ShopCarResponseDto getData() {
        return data;
    }

    public void setData(ShopCarResponseDto data) {
        this.data = data;
    }

    /**
     * Inner class, so it is created from a ShopCarResponse instance. totalMoney stays a string,
     * and list is null until setList runs.
     */
    public class ShopCarResponseDto implements Serializable {
        private String totalMoney;
        private List<ShopCarVendorResponseDto> list;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public List<ShopCarVendorResponseDto> getList() {
            return list;
        }

        public void setList(List<ShopCarVendorResponseDto> list) {
            this.list = list;
        }
    }
}
