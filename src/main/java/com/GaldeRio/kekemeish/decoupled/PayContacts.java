package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.PayDetailsResponse;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface PayContacts {
    interface IPayPresenter extends IPresenter{
        void getPayMentList(int page,int pageSize,int type);

        void  getPayMentDetail(int type);

    }

    interface IPayView extends IBaseView{
        void updateUI(PayResponse response);

        void updateUI(PayDetailsResponse response);
    }
    /**
     * The mall pay pair is separate from IPayPresenter; againPay takes the amount as a String, as
     * payMoney in IMbcOrderContacts does.
     */
    interface IMbcPayPresenter extends IPresenter{
        void againPay(int payType, String orderNo, String amount, int order_status);
    }
    interface IMbcPayView extends IBaseView{
        void updateUI();
    }
}
