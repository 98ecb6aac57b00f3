package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for the shopping-address list and its add, edit, delete and default actions.
 */
public interface AddressContacts {
    interface IAddressPresenter extends IPresenter{
        void getAddressList();
        /**
         * Ids here are ints, while saveAddress takes its id as a String.
         */
        void setDefaultAddress(int id, int isDe);
        void deleteAddress(int id);
        /**
         * Unlike saveAddress, this takes arr and isDefault but no sex.
         */
        void insertAddress( String name, String phone, String province, String city, String arr,String address,int isDefault);
        void saveAddress( String id,String name,int sex,String phone,String province,String city,String address);
    }

    interface IAddressView extends IBaseView{
        void updateUI(ShoppingAddressResponse response);
        /**
         * Varargs: a call may pass zero strings, so implementations must cope with an empty array.
         */
        void getSelectAddress(String ...ftr);
    }
}
