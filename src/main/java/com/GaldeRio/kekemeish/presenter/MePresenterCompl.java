/*
 * Fetches the data for the "me" view of the current staff member and hands it to that view.
 * queryPersonalInfo posts the staff and store IDs from the base presenter, and the reply, parsed
 * as MeResponse by JsonCallback, reaches updateUI only when it is non-null.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.MeResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.MeContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MePresenterCompl extends IBasePresenter<MeContacts.IMeView> implements MeContacts.IMePresenter {
    public MePresenterCompl(Activity activity, MeContacts.IMeView mUiView) {
        super(activity, mUiView);
    }


    @Override
    public void queryPersonalInfo() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id()); //员工ID
        params.put("store_id", getStore_id()); //店铺ID
        // The request is tagged with the hosting Activity rather than the presenter, so it can be
        // cancelled by that Activity's tag.
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/ucenter/index").tag(mActivity).params(params)
                .execute(new JsonCallback<MeResponse>(MeResponse.class) {
                    @Override
                    public void onSuccess(MeResponse meResponse, Call call, Response response) {
                        if(meResponse!=null) {
                            mUiView.updateUI(meResponse);
                        }
                    }
                });


    }
}
