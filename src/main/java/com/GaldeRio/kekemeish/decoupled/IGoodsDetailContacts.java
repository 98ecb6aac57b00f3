/*
 * Declares goods detail contracts: loading a goods item by id and sources, adding it to the cart,
 * and fetching the default address. The view has three methods, taking an MbcGoodsDetailResponse,
 * an int amount or a DefaultAddressResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.DefaultAddressResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcGoodsDetailResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IGoodsDetailContacts {
    interface IGoodsDetailPresenter extends IPresenter {
        void getGoodsDetailInfo(String goods_id,int sources);
        /**
         * goodsNumber is the quantity added; the view's updateAddShopCart also takes an int amount.
         */
        void addShoppingGoods(String goodsId,int goodsDetailId,int goodsNumber,int logistics_type);
        void getAddress();
    }
    interface IGoodsDetailView extends IBaseView {
        void updateUI(MbcGoodsDetailResponse response);
        void updateAddShopCart(int amount);
        void updateDefaultAddress(DefaultAddressResponse response);
    }
}
