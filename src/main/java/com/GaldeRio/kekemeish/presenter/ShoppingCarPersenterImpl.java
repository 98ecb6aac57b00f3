/*
 * Runs the shopping cart screen: loading the cart, deleting items, switching their checked state
 * and changing an item's quantity. Each call posts ctm_id plus its own fields to a ContactsUrl
 * endpoint, tagged with mActivity, and passes the parsed response back to the IShoppingCarView.
 * Delete and check both end in updateCartUI, which receives the list positions of the touched row,
 * or -1 for both after a delete. Quantity changes go to updateAddUI along with the tapped View and
 * its positions.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.view.View;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.CartCheckResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarAddResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ShoppingCarContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShoppingCarPersenterImpl extends IBasePresenter<ShoppingCarContacts.IShoppingCarView> implements ShoppingCarContacts.IShoppingCarPresenter {
    public ShoppingCarPersenterImpl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getShoppingList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ctm_id", getStaff_id());
        OkHttpUtils.post(ContactsUrl.mbc_shop_cart_list)
                .params(httpParams)
                .tag(mActivity)
                .execute(new JsonCallback<ShopCarResponse>(ShopCarResponse.class) {
                    @Override
                    public void onSuccess(ShopCarResponse shopCarResponse, Call call, Response response) {
                        mUiView.updateUI(shopCarResponse);
                    }
                });
    }

    /**
     * Each id becomes an indexed key, so ["7","9"] is sent as cartId[0]=7 and cartId[1]=9. An
     * empty list sends only ctm_id.
     */
    @Override
    public void deleteShoppingGoods(List<String> cartIdList) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ctm_id", getStaff_id());
        for (int i = 0; i < cartIdList.size(); i++) {
            httpParams.put("cartId["+i+"]", cartIdList.get(i));
        }
        OkHttpUtils.post(ContactsUrl.mbc_shop_delCart)
                .params(httpParams)
                .tag(mActivity)
                .execute(new DialogCallback<CartCheckResponse>(mActivity, CartCheckResponse.class) {
                    @Override
                    public void onSuccess(CartCheckResponse checkResponse, Call call, Response response) {
                        // Positions -1, -1 are passed because a delete is not tied to one row and
                        // may cover any number of them.
                        mUiView.updateCartUI(checkResponse, -1, -1);
                    }
                });
    }

    /**
     * The cartId keys are built the same way as in deleteShoppingGoods. parentPos and childPos are
     * not sent to the server; they are only carried through to updateCartUI.
     */
    @Override
    public void shoppingCheckCart(List<Integer> cartId, int checked, final int parentPos, final int childPos) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ctm_id", getStaff_id());
        for (int i = 0; i < cartId.size(); i++) {
            httpParams.put("cartId["+i+"]", cartId.get(i));
        }
        // checked holds the row's current state and is flipped before it is sent: 1 sends 0, and 0
        // or any other value sends 1.
        httpParams.put("checked",checked==1?0:1);
        OkHttpUtils.post(ContactsUrl.mbc_shop_check_cart)
                .tag(mActivity)
                .params(httpParams)
                .execute(new JsonCallback<CartCheckResponse>(CartCheckResponse.class) {
                    @Override
                    public void onSuccess(CartCheckResponse cartCheckResponse, Call call, Response response) {
                        mUiView.updateCartUI(cartCheckResponse,parentPos,childPos);
                    }
                });
    }

    /**
     * goodsNumber is sent as given, so the caller works out the new count for a minus or plus tap.
     * The View and both positions are declared final because the anonymous callback captures them
     * for updateAddUI.
     */
    @Override
    public void shoppingCountSubOrAdd(final View v, final int parentPosition, final int childPosition, int cartId, int goodsNumber) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ctm_id", getStaff_id());
        httpParams.put("goodsNumber",  goodsNumber);
        httpParams.put("cartId",cartId);
        OkHttpUtils.post(ContactsUrl.mbc_shop_cart_num_add)
                .tag(mActivity)
                .params(httpParams)
                .execute(new JsonCallback<ShopCarAddResponse>(ShopCarAddResponse.class) {
                    @Override
                    public void onSuccess(ShopCarAddResponse shopCarResponse, Call call, Response response) {
                        mUiView.updateAddUI(v,parentPosition, childPosition, shopCarResponse);
                    }
                });
    }


}
