/*
 * Pairs a presenter contract that requests a list by id, page and type with a view contract
 * receiving a TransfercustomlistResponse; page and type are both int, so argument order matters.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface TransferCoustomControl {

    interface ITeansferCoustomPresenter extends IPresenter {

        void getStaffCoustomList(String id, int page, int type);

    }


    interface ITeansferCoustomView extends IBaseView {

        void updateUi(TransfercustomlistResponse response);


    }




}
