/*
 * Declares presenter and view contracts for a shopping address list: fetching, inserting, saving,
 * deleting and marking a default address. The list reaches the view as a ShoppingAddressResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AddressContacts {
    interface IAddressPresenter extends IPresenter{
        void getAddressList();
        /**
         * Ids here are ints, whereas the region ids in insertAddress and saveAddress are Strings.
         */
        void setDefaultAddress(int address_id, int selectTag);
        void deleteAddress(int id);
        /**
         * Unlike saveAddress, this takes selectTag but no address_id.
         */
        void insertAddress( String name, String phone, String prov_id, String city_id, String area_id,String address,int selectTag);
        void saveAddress( String name,String phone,int address_id,String prov_id,String city_id,String area_id,String address);
    }

    interface IAddressView extends IBaseView{
        void updateUI(ShoppingAddressResponse response);
        void getSelectAddress(String ...ftr);
    }
}
