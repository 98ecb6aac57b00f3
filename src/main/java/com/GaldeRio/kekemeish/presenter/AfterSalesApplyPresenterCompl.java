/*
 * Requests after-sales data from a URL the caller supplies and hands the parsed AfterSalesResponse
 * to the bound view's upDataUi. The identity fields come from the base class and the filters come
 * from the caller. Only the success path is handled; nothing in this class reacts to a failed
 * request.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.AfterSalesApplyControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请售后
 */
public class AfterSalesApplyPresenterCompl
        extends IBasePresenter<AfterSalesApplyControl.IAfterSalesApplyView>
        implements AfterSalesApplyControl.IAfterSalesApplyPresenter {

    /**
     * With this constructor no view is passed in. onSuccess calls mUiView, so a view must be bound
     * before a reply arrives. The two-argument form binds it at construction.
     */
    public AfterSalesApplyPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public AfterSalesApplyPresenterCompl(Activity activity, AfterSalesApplyControl.IAfterSalesApplyView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void applyAfterSales(String url, String keyword,int add_time,int page) {
        HttpParams params = new HttpParams();
        // ctm_id is filled with the staff id from the base class, not with a separate value.
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("keyword",keyword);
        params.put("add_time",add_time);
        params.put("page", page);
        PostRequest request = OkHttpUtils.post(url);
        // JsonCallback is built without the activity, unlike the DialogCallback used by the other
        // presenters. The request is also not tagged.
        request.params(params).execute(new JsonCallback<AfterSalesResponse>(AfterSalesResponse.class) {
            @Override
            public void onSuccess(AfterSalesResponse afterSalesRecordResponseDto, Call call, Response response) {
                mUiView.upDataUi(afterSalesRecordResponseDto);
            }
        });

    }

}
