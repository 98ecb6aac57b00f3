/*
 * Declares the presenter and view contracts for creating, loading and saving a wxapp entry. All
 * prices and counts travel as Strings and editwxapp takes an appid. The view offers updataUi with
 * no data and uodataUi with an EditSmallAppResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.EditSmallAppResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AddSmallAppControl {
    interface IAddSmallAppPresenter extends IPresenter{
        /**
         * Same fields as insertwxapp plus the wxapp_id of the existing entry.
         */
        void savewxapp(String wxapp_id,String item_id,String price,String item_price,String number,String onelimit);
        void editwxapp(String appid);
        void insertwxapp(String item_id,String price,String item_price,String number,String onelimit);

    }
    interface IAddSmallAppView extends IBaseView{
        void updataUi();
        void uodataUi(EditSmallAppResponseDto response);
    }
}
