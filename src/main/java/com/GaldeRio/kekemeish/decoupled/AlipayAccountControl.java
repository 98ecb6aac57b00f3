package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AlipayAccountResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for binding an account and verifying it by SMS code.
 */
public interface AlipayAccountControl {
    interface IAlipayAccountPresenter extends IPresenter{
        void getAlipayName();
        void settingAlipayAccount(String name,String tel,String code);
        void editAlipayPwd(String tel);
        /**
         * Sends a code to tel; type is passed through as given.
         */
        void getCode(String tel,int type);
        void msgVerify(String tel,String lastFourNum,String msg);
        /**
         * Unlike msgVerify, this takes no phone number.
         */
        void msgNumVerify(String code,String key,String msg);
    }
    interface IAlipayAccountView extends IBaseView{
        void updateUi(AlipayAccountResponseDto response);
    }
}
