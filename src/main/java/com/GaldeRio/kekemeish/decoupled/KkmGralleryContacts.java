package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface KkmGralleryContacts {

    interface IKkmGralleryPresenter extends IPresenter{
        /**
         * time is passed as a String; this contract fixes no format for it.
         */
        void getGralleryList(String time,int pageNo);
    }

    interface IKkmGralleryView extends IBaseView{
        void updateUI(GralleryResponse response);
    }
}
