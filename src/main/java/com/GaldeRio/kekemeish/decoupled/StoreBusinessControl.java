/*
 * Pairs a presenter contract that asks for business data by int type, id, start time and end time,
 * and separately for a staff list, with a view contract that takes each result through its own
 * method.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.bean.response.StoreBusinessData;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StoreBusinessControl {
    interface IStoreBusinessPresenter extends IPresenter {

         void getBusinessData(int type, String id, String startTime, String endTime);

         void getStaffList();

    }

    interface IStoreBusinessView extends IBaseView {

         void updateUI(StoreBusinessData data);

         void updateStaff(StaffListResponse staffListResponse);

    }
}
