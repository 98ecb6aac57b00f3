/*
 * Declares presenter and view contracts for closing and reactivating an account by code. One
 * method sends the code, the other two take it with a password, and neither view method carries
 * data.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface CancellationContacts {
    interface ICancellationPresenter extends IPresenter{
        void sendlogoutCode(String telephone, int type);
        void logoutAccount(String code,String pwd);
        void activeAccount(String telephone,String code,String pwd);
    }

    interface ICancellationView extends IBaseView{
        void updateUI();
        void cancellation();
    }
}
