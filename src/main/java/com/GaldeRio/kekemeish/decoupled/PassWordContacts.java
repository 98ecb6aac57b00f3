/*
 * Declares the password contract: code request and verification, reset, change and pay password
 * calls on the presenter, and one data-free updateUI on the view.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface PassWordContacts {

    interface IPassWordPrsenter extends IPresenter{
        void  getCode(String phoneNumber);
        void verifyCode(String phoneNumber,String verifi);
        /**
         * Takes telephone and bus_number together with the new staff_pwd.
         */
        void resetPwd(String telephone,String bus_number,String staff_pwd);
        void changePassword(String oldpwd,String newpwd);
        void changePaypwd(String payPwd);
        void chackPaypwd(String payPwd);
    }
    interface IPasswordView extends IBaseView{
        void updateUI();

    }

}
