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
        void updateCartUI(CartCheckResponse response, int type, int isChecked);
        void updateAddUI(View view,int type,int orderCount,ShopCarAddResponse response);
    }
    interface IShoppingCarPresenter extends IPresenter{
        void getShoppingList();
        /**
         * Checked ids are Integers, while deleteShoppingGoods takes its ids as Strings.
         */
        void shoppingCheckCart(List<Integer> strList, int allCheck, int type, int isChecked);
        void deleteShoppingGoods(List<String> listGoodsId);
        /**
         * The View, type and orderCount arguments have counterparts in updateAddUI, so the
         * presenter can hand them back unchanged.
         */
        void shoppingCountSubOrAdd(View view, int type, int orderCount, int id, int goodsId);
    }
}
