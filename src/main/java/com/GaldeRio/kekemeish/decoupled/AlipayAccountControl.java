/*
 * Declares presenter and view contracts for an account: reading its name, setting it with a
 * password, changing that password, requesting a code and verifying it. Only the view's updateUi
 * carries data, as an AlipayAccountResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AlipayAccountResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AlipayAccountControl {
    interface IAlipayAccountPresenter extends IPresenter{
        void getAlipayName();
        void settingAlipayAccount(String zfb_name,String zfb,String pwd);
        void editAlipayPwd(String pwd);
        void getCode(String tel,int type);
        void msgVerify(String telephone,String code,String pwd);
        void msgNumVerify(String telephone,String code,String bus_number);
    }
    interface IAlipayAccountView extends IBaseView{
        void updateUi(AlipayAccountResponseDto response);
    }
}
