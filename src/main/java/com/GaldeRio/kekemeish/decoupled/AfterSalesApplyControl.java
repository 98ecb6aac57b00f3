/*
 * Declares a presenter contract with one after-sales query method and a view contract whose
 * upDataUi receives an AfterSalesResponse. The query returns void, so no result comes back from
 * the call itself.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AfterSalesApplyControl {
    interface IAfterSalesApplyPresenter extends IPresenter{
        /**
         * url and keyword are Strings, while add_time and page are ints.
         */
        void applyAfterSales(String url,String keyword,int add_time,int page);
    }
    interface IAfterSalesApplyView extends IBaseView {
        void upDataUi(AfterSalesResponse response);
    }
}
