/*
 * Declares a gallery contract whose presenter takes a url and an itemimg_id and whose view
 * receives a GralleryResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface KkmGralleryContacts {

    interface IKkmGralleryPresenter extends IPresenter{
        void getGralleryList(String url,int itemimg_id);
    }

    interface IKkmGralleryView extends IBaseView{
        void updateUI(GralleryResponse response);
    }
}
