/*
 * Loads one page of visitors for the current staff and store ids and passes the parsed
 * VisitorResponse to the view's updateUI. Page size, page number and type all come from the
 * caller, and the request is tagged with the host activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.IVisitorContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class VisitorPresenterCompl extends IBasePresenter<IVisitorContacts.IVisitorView> implements IVisitorContacts.IVisitorPresenter {
    public VisitorPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getvisitorList(int perPage, int page,int type) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // Unlike the transfer list, perPage is a parameter here, so the caller sets the page size;
        // for instance, perPage 20 with page 3 asks for the third block of twenty.
        params.put("perPage", perPage);
        params.put("page", page);
        params.put("type",type);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/custom/newcustomlist")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<VisitorResponse>(mActivity, VisitorResponse.class) {
                    @Override
                    public void onSuccess(VisitorResponse visitorResponse, Call call, Response response) {
                        // mUiView must be set before the reply arrives, because this class offers
                        // only the one-argument constructor.
                        mUiView.updateUI(visitorResponse);
                    }
                });
    }

}
