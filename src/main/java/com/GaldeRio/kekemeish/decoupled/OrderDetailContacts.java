/*
 * Declares the order detail contract: loading an order and moving it through confirm, refuse,
 * start and complete steps, each keyed by order_id and yuyue_id.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderDetailResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface OrderDetailContacts {
    interface IOrderDetailPresenter extends IPresenter{
        void getOrderDetailInfo(Integer order_id, Integer yuyue_id);

        void bossEnterSubscribe(Integer order_id,Integer yuyue_id);
        void bossRefuseSubscribe(Integer order_id,Integer yuyue_id,String refused_why);

        /**
         * Unlike OrderManagerContacts.staffStartActionService, this version also takes a qrcode
         * String and an int type.
         */
        void staffStartActionService(Integer order_id,Integer yuyue_id,String qrcode,int type);
        void serviceAlreadyComplete(Integer order_id,Integer yuyue_id);
    }

    interface IOrderView extends IBaseView{
        void updateUI();
        void upDateOrder(OrderDetailResponse response);
    }
}
