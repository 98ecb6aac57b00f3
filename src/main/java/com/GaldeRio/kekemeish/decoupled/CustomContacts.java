/*
 * Declares presenter and view contracts for customer management: a filtered, paged customer list,
 * one customer's info, a consumption calendar and the staff list. The view has four methods, and
 * updateUI is overloaded for CustomManagerResponse and ConsumptionRecordResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface CustomContacts {
    interface ICustomPresenter extends IPresenter{
        /**
         * Every filter except search_str is an int.
         */
        void getCustomList( int perPage,int page,int search_type,int search_staff_id,int order_by, String search_str);
        void getCustomInfo(int custom_id,int perPage,int lastId);
        /**
         * Takes custom_id as a String, while getCustomInfo takes it as an int.
         */
        void customSpecialExpenseCalendar(String custom_id,int page);
        void getStaffList();
    }
    interface ICustomView extends IBaseView{
        void updateUI(CustomManagerResponse response);
        void  getCustomInfo(CustomInfoPageResponse response);
        void updateUI(ConsumptionRecordResponse response);
        void updateStaff(StaffListResponse response);
    }
}
