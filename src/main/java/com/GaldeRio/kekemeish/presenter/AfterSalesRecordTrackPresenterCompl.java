/*
 * Loads the tracking details of one after-sales record from the fixed mbc_after_sales_track
 * address. It passes the parsed RecordTrackResponse to the view's upDataUI. The identity fields
 * come from the base class getters and the activity is handed to DialogCallback. Only success is
 * handled here.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.RecordTrackResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class AfterSalesRecordTrackPresenterCompl
        extends IBasePresenter<ApplyForAfterSalesContacts.IAfterSalesRecordDetailView>
        implements ApplyForAfterSalesContacts.IAfterSalesRecordDetailPresenter {

    public AfterSalesRecordTrackPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void afterSalesRecordDetail(String id) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        // id is sent exactly as given, so the caller alone decides which record is tracked.
        params.put("id", id);

        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_after_sales_track);
        request.params(params).execute(new DialogCallback<RecordTrackResponse>(mActivity, RecordTrackResponse.class) {
            @Override
            public void onSuccess(RecordTrackResponse recordTrackResponse, Call call, Response response) {
                mUiView.upDataUI(recordTrackResponse);
            }
        });

    }

}
