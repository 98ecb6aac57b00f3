/*
 * Loads brand subject content from a URL given by the caller and passes the parsed
 * BrandSubjectReseponse to the view's updateUI. The request is a POST tagged with the activity,
 * with nothing added to its parameters.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandSubjectReseponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IBrandSubjectContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class IBrandSubjectPresenterImpl extends IBasePresenter<IBrandSubjectContacts.IBrandSubjectView> implements IBrandSubjectContacts.IBrandSubjectPresenter {

    public IBrandSubjectPresenterImpl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getbrandSubjectResponse(String url, int page) {
        // No parameters are added, so the server sees only the URL, and the caller must build any
        // query it needs into that URL.
        HttpParams params = new HttpParams();
        OkHttpUtils.post(url)
                .params(params)
                .tag(mActivity)
                .execute(new JsonCallback<BrandSubjectReseponse>(BrandSubjectReseponse.class) {
                    @Override
                    public void onSuccess(BrandSubjectReseponse brandSubjectReseponse, Call call, Response response) {
                        mUiView.updateUI(brandSubjectReseponse);
                    }
                });
    }
}
