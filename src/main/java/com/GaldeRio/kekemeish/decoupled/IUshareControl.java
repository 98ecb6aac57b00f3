/*
 * Declares one presenter/view pair for the ushare data detail screen, whose view has two updateUI
 * overloads, one for the customer response and one for the detail response.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IUshareControl {
    interface  IUshareDataDetailPresenter extends IPresenter{

        void getHelpCustomList(String ushare_id);
        /**
         * Both detail calls put ushare_id and type first and perPage before page; buydate and
         * surplustime are Strings and the other filters are ints.
         */
        void getHelpDetailInfo(String ushare_id, int type, int status, int perPage, int page,String buydate ,String surplustime,int ctmstaffstatus);
        void getNewOldDetail(String ushare_id, int type, int newold, int perPage, int page);
    }
    interface  IUshareDataDetailView extends IBaseView {
        void updateUI(UshareCustomResponse response);
        void updateUI(UshareDetailResponse response);
    }
}
