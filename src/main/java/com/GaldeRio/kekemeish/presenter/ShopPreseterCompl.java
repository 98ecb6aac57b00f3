/*
 * Fetches shop data: the home page for the current user and identity, one page of goods in a
 * category, and a page-view log entry. Each method posts HttpParams to a ContactsUrl endpoint with
 * a JsonCallback. The first two pass the parsed response to the bound IShopView through different
 * methods, updateUI and goodsCategoryData, so the view receives the two results apart. In this
 * file the staff id is sent under the key ctm_id.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ShoppingContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShopPreseterCompl extends IBasePresenter<ShoppingContacts.IShopView> implements ShoppingContacts.IShopPresenter {

    private ArrayList<PopListData> kkmList;

    public ShopPreseterCompl(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public void getHomePage() {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        PostRequest postRequest = OkHttpUtils.post(ContactsUrl.mbc_home_page).params(params);
        postRequest.execute(new JsonCallback<MbcHomePageResponse>(MbcHomePageResponse.class) {
            @Override
            public void onSuccess(MbcHomePageResponse mbcHomePageResponse, Call call, Response response) {
                mUiView.updateUI(mbcHomePageResponse);
            }
        });
    }

    /**
     * Sends no staff, store or identity fields, only categoryId, type, order and page exactly as
     * given. The caller therefore chooses the filter, the sort and the paging.
     */
    @Override
    public void goodsCategory(String categoryId, int type, int order, int page) {
        HttpParams params = new HttpParams();
        params.put("categoryId", categoryId);
        params.put("type", type);
        params.put("order", order);
        params.put("page", page);
        PostRequest postRequest = OkHttpUtils.post(ContactsUrl.mbc_goods_search).params(params);
        postRequest.execute(new JsonCallback<GoodsCategoryResponse>(GoodsCategoryResponse.class) {
            @Override
            public void onSuccess(GoodsCategoryResponse categoryResponse, Call call, Response response) {
                mUiView.goodsCategoryData(categoryResponse);
            }
        });
    }

    /**
     * Posts lifeId with identity and ctm_id, and nothing is done with a successful reply. Tagging
     * the request with mActivity lets it be cancelled together with the activity's other tagged
     * requests.
     */
    @Override
    public void pageLog(int lifeId) {
        HttpParams params = new HttpParams();
        params.put("lifeId", lifeId);
        params.put("identity", getIdentity());
        params.put("ctm_id", getStaff_id());
        PostRequest postRequest = OkHttpUtils.post(ContactsUrl.mbc_life_page_log).params(params).tag(mActivity);
        postRequest.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

            }
        });
    }

}
