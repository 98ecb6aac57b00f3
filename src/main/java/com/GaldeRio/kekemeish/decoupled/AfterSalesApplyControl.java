package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for submitting an after-sales request on an order.
 */
public interface AfterSalesApplyControl {
    interface IAfterSalesApplyPresenter extends IPresenter{
        /**
         * The order id is a String, while type and leng are ints.
         */
        void applyAfterSales(String orderId,String reason,int type,int leng);
    }
    interface IAfterSalesApplyView extends IBaseView {
        void upDataUi(AfterSalesResponse response);
    }
}
