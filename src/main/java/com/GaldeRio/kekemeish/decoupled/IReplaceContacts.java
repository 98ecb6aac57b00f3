package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IReplaceContacts {

    interface IReplacePresenter extends IPresenter {
        void getDistributionOrder(int yuyue_id,int new_staff_id,int order_id); //派单,移交,转让全部获取接单顾客
        void getTransferCostomList(String url, int transfer_to, String transfer_ids);      //获取顾客列表
        void getCustomStaffList(String url, int transfer_to, String transfer_ids, int tag);   //接单人员列表
        /**
         * perPage and page are boxed Integers, so null compiles here, unlike the int
         * parameters of the other list calls.
         */
        void getTransferStaffList(String url,Integer perPage,Integer page);   //获取转让员工列表
        void getStaffTransferList(String id,int page);//员工转化列表
    }

    /**
     * Implementers must supply both updateUI forms, the data-carrying one and the empty one.
     */
    interface IReplaceView extends IBaseView {
        void updateUI(OrderReplaceStaffResponse response);   //更新接单顾客数据
        void updateUI();                                    //派单
    }
}
