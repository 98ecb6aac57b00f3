/*
 * Fetches the store list for the signed-in staff member by posting their staff id, with the
 * request tagged by the host activity and the JSON reply parsed into a StoreListResponse through a
 * DialogCallback.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.AccountManagerContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StorePresenterCompl extends IBasePresenter<AccountManagerContacts.IAccountView> implements AccountManagerContacts.IAccountPresenter {

    public StorePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreList() {
        // The only form field is staff_id, read from the base presenter when the method runs, so
        // whatever id is current at that moment is the one sent.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/webcast/webcastcnt")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<StoreListResponse>(mActivity, StoreListResponse.class) {
                    @Override
                    public void onSuccess(StoreListResponse storeListResponse, Call call, Response response) {

                    }
                });
    }
}
