/*
 * Declares the login contract: the presenter covers sign-in and start page requests, and the view
 * gets the login result, start page data through two separate callbacks, and an account error
 * signal.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StartPageResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface LoginControl {
    interface Presenter extends IPresenter{

        void login(String name, String password);

        void startPager(int page);

        void getPStartPic();
    }
    interface ILoginView extends IBaseView{

        void updateUI(LoginResponse response);

        void downLoadPic(StartPageResponse startPage);

        void upLoadStartPage(StartPageResponse startPage);

        /**
         * Takes no argument, unlike the other view callbacks here.
         */
        void onAccountError();
    }
}
