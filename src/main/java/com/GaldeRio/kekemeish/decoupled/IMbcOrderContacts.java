/*
 * Declares three presenter/view pairs for mall orders: order list and detail, settlement with
 * payment, and logistics tracking. Each presenter method returns void, so no result comes back
 * from the call itself; the matching view interface declares the methods that accept the response
 * beans. Several calls take an int position that the view methods updateCancelOrder and
 * updateUI(int) also accept, so an implementation can carry a row index through.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.OrderTrackingResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.CancelReasonResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.Invoice;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderDetailResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSettlementResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.PayInfo;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.util.HashMap;

public interface IMbcOrderContacts {

    interface IOrderDetailPresenter extends IPresenter {
        void getOrderList(String status,int page);
        void getOrderDetailInfo(String id);
        void payMoney(int paytype, String parentOrderId,String url,int msg_id);
        /**
         * position is not part of the order data; it is the same kind of int that
         * updateCancelOrder(int) receives on the view.
         */
        void cancelOrder(String id,String reason,int position);
        void confirmOrder(String id,int position);
        void getCancelReason(); //获取取消原因数据
        void deleteOrder(String order_id,int order_tag, int position); //删除订单
        void againBuy(String orderNo);
    }

    interface IMbcOrderDetailView extends IBaseView {
        void updateUI(MbcOrderResponse response);
        /**
         * updateUI has three overloads, and the compile-time type of the argument picks the one
         * that runs.
         */
        void updateUI(MbcOrderDetailResponse response);
        void getCancelReason(CancelReasonResponse response);//传递取消原因数据;
        void updateCancelOrder(int position); //更改取消订单状态
        void updateUI(int position);
        void againBuy();
    }

    interface ISettlementPresenter extends IPresenter {
        void goSettlement(String address_id);
        /**
         * hashMap is typed as HashMap, not Map, so another Map implementation must be copied
         * into a HashMap first.
         */
        void goPayMoeny(String url,
                        String address_id,
                        int pay_type,
                        Invoice invoice,
                        int goodsDetailId,
                        int logistics_type,
                        HashMap<Integer, String> hashMap);
        /**
         * Same parameter list as IOrderDetailPresenter.payMoney, so one implementation body can
         * serve both contracts.
         */
        void payMoney(int paytype,String parentOrderId,String url,int MSG_ID);
        /**
         * Overloads goSettlement(String); the two extra ints match goodsDetailId and
         * logistics_type in goPayMoeny.
         */
        void goSettlement(String address_id,
                          int goodsDetailId,
                          int logistics_type);
    }

    interface ISettlementView extends IBaseView {
        void updateUI(MbcSettlementResponse response);
        void updatePayInfo(PayInfo response);
    }

    interface ILogisticsTrackingPresenter extends IPresenter{
        void getLogisticsInfo(String orderNo);
    }

    interface ILogisticsTrackingView extends IBaseView{
        void updateUI(OrderTrackingResponse response);
    }

}
