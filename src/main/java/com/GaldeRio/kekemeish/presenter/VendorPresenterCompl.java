/*
 * Loads the full vendor list and passes the parsed AllVendorListResponse to the view's updateUI.
 * The single form field carries the value from getStaff_id, the URL comes from ContactsUrl, and
 * the request is not tagged.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.AllVendorListResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.VendorContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class VendorPresenterCompl extends IBasePresenter<VendorContacts.IVendorView> implements VendorContacts.IVendorPresenter {
    public VendorPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getAllVendorList() {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        // Without a tag, this request is not stopped when the activity's tagged requests are
        // cancelled.
        OkHttpUtils.post(ContactsUrl.mbc_manufacturer_list)
                .params(params)
                .execute(new DialogCallback<AllVendorListResponse>(mActivity, AllVendorListResponse.class) {
                    @Override
                    public void onSuccess(AllVendorListResponse allVendorListResponse, Call call, Response response) {
                        // mUiView must be set before the reply arrives, because only the
                        // one-argument constructor exists here.
                        mUiView.updateUI(allVendorListResponse);
                    }
                });
    }
}
