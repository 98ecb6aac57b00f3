/*
 * Declares the order screen contract with the view listed before the presenter; getOtoOrderRecord
 * and lostCard appear on both sides, with different parameters on each.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OtoOrderRecordResponse;
import com.GaldeRio.kekemeish.bean.response.OtoOrderResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.util.List;

public interface MeOtoOrderControl {
    interface IMeOtoOrderView extends IBaseView {
        /**
         * Receives a List of the nested OtoOrderResponseDto, not a whole OtoOrderResponse.
         */
        void updateUi(List<OtoOrderResponse.OtoOrderResponseDto> list);
        void getOtoOrderRecord(List<OtoOrderRecordResponse.OtoOrderRecordResponseDto> list);
        void updateStaff(StaffListResponse response);
        void lostCard();

    }

    interface IMeOtoOrderpresenter extends IPresenter {
        void  getOtoOrder(int page,int type,String keyword);
        void  getOtoOrderRecord(int id,int page);
        void getStaffList();
        void lostCard(int id,int staff_id);
    }
}
