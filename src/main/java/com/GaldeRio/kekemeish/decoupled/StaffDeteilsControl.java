/*
 * Pairs a presenter contract that loads or deletes by staffId with a view contract that only
 * receives a StaffDetailsDto; the view declares no separate callback for the delete.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StaffDeteilsControl {
    interface IStaffDetailsPersenter extends IPresenter {

        void StaffDetails(String staffId);

        void deleteStaff(String staffId);

    }

    interface IStaffDetailsView extends IBaseView {

        void updataUi(StaffDetailsDto details);

    }
}
