package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ShoppingContacts {
    interface IShopView extends IBaseView {
        void updateUI(MbcHomePageResponse response);

        void goodsCategoryData(GoodsCategoryResponse response);
    }
    interface IShopPresenter extends IPresenter{
        void getHomePage();
        /**
         * sortType is a String while type, pageNo and goodsCategoryId are ints; pageNo sits
         * between the other ints, so swapping them still compiles.
         */
        void goodsCategory(String sortType,int type,int pageNo,int goodsCategoryId);
        void pageLog(int type);
    }
}
