/*
 * Declares two presenter/view pairs: one for the payment list and detail, with a view overloaded
 * on PayResponse and PayDetailsResponse, and one for paying a mall order again.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.PayDetailsResponse;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface PayContacts {
    interface IPayPresenter extends IPresenter{
        void getPayMentList(int type,int perPage,int lastId);

        void  getPayMentDetail(int flow_id);

    }

    interface IPayView extends IBaseView{
        void updateUI(PayResponse response);

        void updateUI(PayDetailsResponse response);
    }
    interface IMbcPayPresenter extends IPresenter{
        /**
         * Same parameter list as payMoney in IMbcOrderContacts.
         */
        void againPay(int paytype, String parentOrderId, String url, int MSG_ID);
    }
    interface IMbcPayView extends IBaseView{
        void updateUI();
    }
}
