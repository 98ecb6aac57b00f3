/*
 * Declares the store registration contract: sending and checking a code and querying review
 * progress, with updateCode, a data-free updateUI and a StoreProgressResponse overload on the
 * view.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.StoreProgressResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RegisterStoreContacts {

    interface IRegisterStorePresenter extends IPresenter{
        void sendCode(String  phoneNumber,int storetype);
        void validationCode(String telephone,String staff_pwd,String code);
        /**
         * Takes telephone and code but no password.
         */
        void searchReviewProgress(String telephone,String code);

    }

    interface  IRegisterStoreView extends IBaseView{
        void updateCode();
        void updateUI();
        void updateUI(StoreProgressResponse response);
    }
}
