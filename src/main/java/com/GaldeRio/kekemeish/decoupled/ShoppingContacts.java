/*
 * Declares the mall home contract: home page, category goods and a page log call on the presenter,
 * and two view callbacks for home page and category data.
 */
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
         * categoryId is a String while type, order and page are ints.
         */
        void goodsCategory(String categoryId,int type,int order,int page);
        void pageLog(int lifeId);
    }
}
