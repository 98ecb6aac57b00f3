package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface OrderManagerContacts {
    interface IOrderMangerPresenter extends IPresenter {
        /**
         * storeId and userId are boxed, so null compiles; page is a primitive int and must always
         * be given.
         */
        void getNoPayOrderList(Integer storeId,Integer userId,String keyword, int page);

        void getAllOrderList(Integer storeId,Integer userId,String keyword, int type, int page);

        void getChildOrderList(Integer storeId,Integer userId,String sourceStartTime, String sourceEndTime, int page);

        void bossEnterSubscribe(Integer orderId, Integer userId);

        void bossRefuseSubscribe(Integer orderId, Integer userId,String reason);

        /**
         * Unlike OrderDetailContacts.staffStartActionService, this one takes no address or type
         * argument.
         */
        void staffStartActionService(Integer orderId, Integer userId);

        void serviceAlreadyComplete(Integer orderId,Integer userId);
    }

    interface IOrderView extends IBaseView {
        void updateOrder(OrderManagerResponse orderResponse);
    }
}
