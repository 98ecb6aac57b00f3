/*
 * Holds a cart check result in data: the cart ids, a total amount kept as text and an int flag.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

public class CartCheckResponse implements Serializable{
   private CartCheckResponseDto data ;


    public CartCheckResponseDto getData() {
        return data;
    }

    public void setData(CartCheckResponseDto data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each instance is tied to a CartCheckResponse. cartId holds
     * boxed Integers, so its entries can be null and unboxing one throws.
     */
    public class CartCheckResponseDto implements Serializable{
        private List<Integer> cartId;

        private String totalMoney;

        private int checked;

        public List<Integer> getCartId() {
            return cartId;
        }

        public void setCartId(List<Integer> cartId) {
            this.cartId = cartId;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }

}
