package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IUshareControl {
    interface  IUshareDataDetailPresenter extends IPresenter{

        void getHelpCustomList(String keyword);
        /**
         * The first five parameters match getNewOldDetail in the same order.
         */
        void getHelpDetailInfo(String keyword, int page, int userId, int status, int userType,String sourceStartTime ,String sourceEndTime,int storeId);
        void getNewOldDetail(String keyword, int page, int userId, int status, int userType);
    }
    /**
     * updateUI is overloaded on two response types; a literal null argument needs a cast to pick
     * one.
     */
    interface  IUshareDataDetailView extends IBaseView {
        void updateUI(UshareCustomResponse response);
        void updateUI(UshareDetailResponse response);
    }
}
