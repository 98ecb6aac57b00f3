/*
 * Declares a presenter contract that requests an income list filtered by type, source and a time
 * range. The view contract receives a BusinessIncomeResponse, which is imported from the
 * bean.request package.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.request.BusinessIncomeResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface BusinessIncomeContacts {
    interface IBusinessIncomePresenter extends IPresenter {
        /**
         * Dates are passed as Strings; type and source are ints.
         */
        void getIncomeList(int type, int source, String startTime, String endTime);
    }

    interface IBusinessIncomeView extends IBaseView {
        void updateUI(BusinessIncomeResponse response);
    }
}
