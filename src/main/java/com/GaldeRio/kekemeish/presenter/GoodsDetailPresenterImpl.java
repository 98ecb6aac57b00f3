/*
 * Loads a goods detail screen through three separate POST requests: the goods detail, adding the
 * goods to the cart, and the default shipping address. Each method builds an HttpParams from its
 * arguments plus values held by the base presenter, tags the request with the activity and sends
 * it to an endpoint from ContactsUrl. On a parsed success, each callback hands its result to the
 * view in mUiView. The requests run asynchronously and share no state here, so their results can
 * arrive in any order. Only the success path is overridden, so any failure is handled by
 * JsonCallback alone.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.DefaultAddressResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcGoodsDetailResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IGoodsDetailContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsDetailPresenterImpl extends IBasePresenter<IGoodsDetailContacts.IGoodsDetailView> implements IGoodsDetailContacts.IGoodsDetailPresenter {

    public GoodsDetailPresenterImpl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getGoodsDetailInfo(String id,int sources) {
        HttpParams params=new HttpParams();
        // The staff id goes out as ctm_id together with identity, while getAddress sends the same
        // value under the key staff_id.
        params.put("ctm_id",getStaff_id());
        params.put("id",id);
        params.put("identity",getIdentity());
        params.put("sources",sources);
        // The tag groups this request under the activity, which is the key OkHttpUtils uses to
        // cancel requests by tag.
        OkHttpUtils.post(ContactsUrl.mbc_goods_detail)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<MbcGoodsDetailResponse>(MbcGoodsDetailResponse.class) {
                    @Override
                    public void onSuccess(MbcGoodsDetailResponse mbcGoodsDetailResponse, Call call, Response response) {
                        mUiView.updateUI(mbcGoodsDetailResponse);
                    }
                });


    }

    @Override
    public void addShoppingGoods(String goodsId, int goodsDetailId, int goodsNumber, int logistics_type) {
        HttpParams params=new HttpParams();
        params.put("ctm_id",getStaff_id());
        params.put("goodsId",goodsId);
        params.put("goodsDetailId",goodsDetailId);
        params.put("goodsNumber",goodsNumber);
        params.put("identity",getIdentity());
        params.put("logistics_type",logistics_type);
        OkHttpUtils.post(ContactsUrl.mbc_add_Cart)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The view gets the constant 1 rather than anything read from
                        // baseResponse, so it learns only that a success callback fired.
                        mUiView.updateAddShopCart(1);
                    }
                });

    }

    @Override
    public void getAddress() {
        HttpParams params=new HttpParams();
        // Only the staff id is sent; the server picks which address is the default.
        params.put("staff_id",getStaff_id());
        OkHttpUtils.post(ContactsUrl.mbc_default_address)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<DefaultAddressResponse>
                        (DefaultAddressResponse.class) {
                    @Override
                    public void onSuccess(DefaultAddressResponse defaultAddressResponse, Call call, Response response) {
                        mUiView.updateDefaultAddress(defaultAddressResponse);
                    }
                });
    }
}
