/*
 * Pairs the view and presenter contracts for the DragonBoat feature. The presenter fetches a
 * poster and a paged order list and records voucher shares, and the view receives results through
 * two upDataUi overloads.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * 端午节的相关接口
 */
public interface DragonBoatControl {
    interface IDragonBoatControlView extends IBaseView {
        void upDataUi(OrderManagerResponse orderManagerResponse); //返回订单列表

        void upDataUi(DrafonBoatPublicityResponsDto drafonBoatPublicityResponsDto);//返回推广海报
    }

    interface IDragonBoatControlPresenter extends IPresenter {
        void dragonBoatPoster();//推广海报

        void useCouponOrderList(String ordids, int page);//获取订单列表

        void shareCount(String cun_id);//分享代金券次数统计
    }
}
