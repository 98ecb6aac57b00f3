/*
 * Wraps one ShippingAddressResponseDto from ShoppingAddressResponse. The field is public as well
 * as exposed by accessors, and this class does not implement Serializable.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;

public class DefaultAddressResponse {
   public ShoppingAddressResponse.ShippingAddressResponseDto data;

    public ShoppingAddressResponse.ShippingAddressResponseDto getData() {
        return data;
    }

    public void setData(ShoppingAddressResponse.ShippingAddressResponseDto data) {
        this.data = data;
    }
}
