package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IReplaceContacts {

    interface IReplacePresenter extends IPresenter {
        void getDistributionOrder(int storeId,int deliveryType,int type); //派单,移交,转让全部获取接单顾客
        void getTransferCostomList(String keyword, int type, String typeId);      //获取顾客列表
        void getCustomStaffList(String keyword, int type, String serviceType, int gradId);   //接单人员列表
        /**
         * service_type and store_id are boxed Integers, so null compiles here, unlike the int
         * parameters of the other list calls.
         */
        void getTransferStaffList(String keyword,Integer service_type,Integer store_id);   //获取转让员工列表
        void getStaffTransferList(String keyword,int gradeId);//员工转化列表
    }

    /**
     * Implementers must supply both updateUI forms, the data-carrying one and the empty one.
     */
    interface IReplaceView extends IBaseView {
        void updateUI(OrderReplaceStaffResponse response);   //更新接单顾客数据
        void updateUI();                                    //派单
    }
}
