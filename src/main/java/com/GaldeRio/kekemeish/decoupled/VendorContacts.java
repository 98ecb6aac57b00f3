/*
 * Pairs a parameterless presenter request for all vendors with a view contract that takes the
 * AllVendorListResponse model.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AllVendorListResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface VendorContacts {
    interface IVendorPresenter extends IPresenter{
        void getAllVendorList();

    }


    interface IVendorView extends IBaseView{
        void updateUI(AllVendorListResponse model);

    }
}
