/*
 * Declares a single presenter/view pair: queryPersonalInfo takes no arguments and the view
 * receives a MeResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.MeResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface MeContacts {

    interface IMePresenter extends IPresenter{
        void queryPersonalInfo();
    }

    interface  IMeView extends IBaseView{
        void updateUI(MeResponse meResponse);
    }
}
