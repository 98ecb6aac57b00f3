/*
 * Fetches the income flow of the current staff member's store, filtered by type, source and a time
 * range. It hands the parsed BusinessIncomeResponse to the view's updateUI. The staff and store
 * ids come from the base class; every other filter is passed through unchanged. Only success is
 * handled.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.request.BusinessIncomeResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.BusinessIncomeContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class BusinessIncomePresenterCompl extends IBasePresenter<BusinessIncomeContacts.IBusinessIncomeView>
        implements BusinessIncomeContacts.IBusinessIncomePresenter {

    public BusinessIncomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getIncomeList(int type, int source, String startTime, String endTime) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("type",type);
        params.put("source",source);
        // The times are sent as the caller's strings with no parsing here. Nothing checks that
        // startTime comes before endTime.
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/income/myflow");
        request.params(params).execute(new DialogCallback<BusinessIncomeResponse>(mActivity, BusinessIncomeResponse.class) {
            @Override
            public void onSuccess(BusinessIncomeResponse businessIncomeResponse, Call call, Response response) {
                mUiView.updateUI(businessIncomeResponse);
            }
        });
    }
}
