/*
 * Declares a presenter that pages a customer list by a String id and an int lastId, and a view
 * receiving the nested CustomManagerResponse.CustomMangerInfo type.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface HisCoustomerControl {
    interface IHisCustomlistPresenter extends IPresenter{
        void  getHisCustomList( String id, int lastId);
    }
    interface IHisCoustomerView extends IBaseView{
        void updateUi(CustomManagerResponse.CustomMangerInfo response);
    }
}
