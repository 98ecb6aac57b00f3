package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderDetailResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface OrderDetailContacts {
    interface IOrderDetailPresenter extends IPresenter{
        /**
         * Ids are boxed Integers, so null compiles here, unlike the int type argument of
         * staffStartActionService.
         */
        void getOrderDetailInfo(Integer id, Integer userId);

        void bossEnterSubscribe(Integer id,Integer userId);
        void bossRefuseSubscribe(Integer id,Integer userId,String reason);

        void staffStartActionService(Integer id,Integer userId,String addressService,int type);
        void serviceAlreadyComplete(Integer id,Integer userId);
    }

    /**
     * Same simple name as OrderManagerContacts.IOrderView; qualify with the outer interface when
     * both are used.
     */
    interface IOrderView extends IBaseView{
        void updateUI();
        void upDateOrder(OrderDetailResponse response);
    }
}
