/*
 * Fetches one page of a brand's goods: getBrandDetail posts the brand id, keyword, page, page size
 * and sort order to the search index endpoint, and passes the parsed BrandPageResponse to the
 * view.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandPageResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IMbcSearchContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MbcBrandPagePresenterCompl extends IBasePresenter<IMbcSearchContacts.IMbcBrandPageView> implements IMbcSearchContacts.IMbcBrandPresenter {

    public MbcBrandPagePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getBrandDetail(String brandId, String keyWord, int page, int pageSize, String sort) {
        // Page and pageSize are forwarded unchanged, so paging arithmetic is the caller's job; the
        // brand id and keyword both narrow the same search endpoint.
        HttpParams params = new HttpParams();
        params.put("keyWord", keyWord);
        params.put("brandId", brandId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sort", sort);
        OkHttpUtils
                .post(ContactsUrl.mbc_search_index)
                .params(params)
                .tag(mActivity)
                .execute(new JsonCallback<BrandPageResponse>(BrandPageResponse.class) {
                    @Override
                    public void onSuccess(BrandPageResponse brandPageResponse, Call call, Response response) {
                        mUiView.updateUI(brandPageResponse);
                    }
                });
    }
}
