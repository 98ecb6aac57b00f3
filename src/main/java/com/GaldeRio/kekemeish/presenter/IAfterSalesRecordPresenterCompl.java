/*
 * Fetches one after-sales record by its id and passes the parsed MbcAfterSalesRecordResponse to
 * the view's upDataUI. The request sends the record id together with the staff id (as ctm_id) and
 * the identity from the base presenter. It is tagged with the activity and handled by a plain
 * JsonCallback, so no dialog is shown.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcAfterSalesRecordResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class IAfterSalesRecordPresenterCompl extends IBasePresenter<ApplyForAfterSalesContacts.IAfterSalesRecordView> implements ApplyForAfterSalesContacts.IAfterSalesRecordPresenter {
    public IAfterSalesRecordPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void afterSalesRecordDetail(String id) {
        HttpParams params = new HttpParams();
        // The staff id goes out under the key ctm_id, the same key the goods detail requests use,
        // rather than staff_id.
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("id", id);
        OkHttpUtils.post(ContactsUrl.mbc_after_sales_detail)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<MbcAfterSalesRecordResponse>(MbcAfterSalesRecordResponse.class) {
                    @Override
                    public void onSuccess(MbcAfterSalesRecordResponse baseResponse, Call call, Response response) {
                        mUiView.upDataUI(baseResponse);
                    }
                });
    }


}
