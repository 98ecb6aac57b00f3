/*
 * Pairs a presenter contract that takes a page number, or an id plus an int type, with a view
 * contract that receives one whole SmallAppListResponseDto to redraw from.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.SmallAppListResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface SmallAppManageControl {

    interface ISmallAppManagePersenter extends IPresenter {

        void smallappList(int page);

        void endordelwxapp (String id, int type);

    }
    interface ISmallAppManageView extends IBaseView {

        void updataUi(SmallAppListResponseDto response);

    }
}
