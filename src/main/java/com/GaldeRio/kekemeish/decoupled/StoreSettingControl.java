/*
 * Pairs a presenter contract that loads store info or uploads opening times or an introduction
 * with a view contract whose upDateUi overloads take a StoreInfoResponseDto or nothing.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.StoreInfoResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StoreSettingControl {
    interface IStoreSettingPresenter extends IPresenter{

        void getStoreInfo();

        /**
         * All three time values travel as Strings, so any format check falls to the implementing
         * class.
         */
        void uploadStoreTime(String weekday,String busstarttime,String busendtime);

        void uploadStoreIntroduce(String intro);

    }



    interface IStoreSettingView extends IBaseView{

        void upDateUi(StoreInfoResponseDto responseDto);

        void upDateUi();

    }

}
