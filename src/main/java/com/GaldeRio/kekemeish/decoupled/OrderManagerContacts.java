/*
 * Declares the order manager contract: three list requests plus the same four status steps as
 * OrderDetailContacts, with one view callback that takes an OrderManagerResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface OrderManagerContacts {
    interface IOrderMangerPresenter extends IPresenter {
        /**
         * perpage and lastId are boxed, so null compiles; ordstatus is a primitive int and must
         * always be given.
         */
        void getNoPayOrderList(Integer perpage,Integer lastId,String ordtime, int ordstatus);

        /**
         * Pages by page number, while getNoPayOrderList and getChildOrderList page by lastId, and
         * getChildOrderList takes lastId as a String.
         */
        void getAllOrderList(Integer perPage,Integer page,String ordtime, int ordstatus, int status);

        /**
         * status is a boxed Integer here but a primitive int in getAllOrderList.
         */
        void getChildOrderList(Integer status,Integer perPage,String lastId, String ordtime, int ordstatus);

        void bossEnterSubscribe(Integer order_id, Integer yuyue_id);

        void bossRefuseSubscribe(Integer order_id, Integer yuyue_id,String refused_why);

        void staffStartActionService(Integer order_id, Integer yuyue_id);

        void serviceAlreadyComplete(Integer order_id,Integer yuyue_id);
    }

    interface IOrderView extends IBaseView {
        void updateOrder(OrderManagerResponse orderResponse);
    }
}
