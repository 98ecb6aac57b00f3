/*
 * Declares one presenter/view pair: mypage takes no arguments and the view receives a
 * StaffDetailsDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface MyPageControl {

    interface IMyPresenter extends IPresenter{
        void mypage();
    }

    interface  IMyPageView extends IBaseView{
        void updateUI(StaffDetailsDto staffDetailsDto);
    }
}
