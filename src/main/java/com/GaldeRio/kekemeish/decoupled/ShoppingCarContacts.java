/*
 * Declares the shopping cart contract: listing, checking, deleting and count changes on the
 * presenter, with view callbacks that take back the row positions the calls carried.
 */
package com.GaldeRio.kekemeish.decoupled;

import android.view.View;

import com.GaldeRio.kekemeish.bean.response.mbc.CartCheckResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarAddResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.util.List;

public interface ShoppingCarContacts {
    interface IShoppingCarView extends IBaseView {
        void updateUI(ShopCarResponse response);
        /**
         * parentPos and childPos match the last two arguments of shoppingCheckCart.
         */
        void updateCartUI(CartCheckResponse response, int parentPos, int childPos);
        void updateAddUI(View view,int parentPosition,int childPosition,ShopCarAddResponse response);
    }
    interface IShoppingCarPresenter extends IPresenter{
        void getShoppingList();
        /**
         * cartIds are Integers here, while deleteShoppingGoods takes cart ids as Strings.
         */
        void shoppingCheckCart(List<Integer> cartIds, int checked, int parentPos, int childPos);
        void deleteShoppingGoods(List<String> cartIdList);
        /**
         * The View and the two positions have counterparts in updateAddUI, so the
         * presenter can hand them back unchanged.
         */
        void shoppingCountSubOrAdd(View v, int parentPosition, int childPosition, int cartId, int goodsNumber);
    }
}
