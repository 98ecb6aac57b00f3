/*
 * Loads the customer list for one staff entry, using store and staff ids from the base presenter
 * plus the caller's id and lastId. The parsed CustomMangerInfo is passed to the view's updateUi.
 * The second constructor passes a view to the base presenter directly.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.HisCoustomerControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class IHisCoustomerListPresenterCompl extends IBasePresenter<HisCoustomerControl.IHisCoustomerView> implements HisCoustomerControl.IHisCustomlistPresenter {
    public IHisCoustomerListPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public IHisCoustomerListPresenterCompl(Activity mActivity, HisCoustomerControl.IHisCoustomerView hisCustomerView) {
        // Hands the view to the base class at construction, for callers that already hold the
        // view.
        super(mActivity, hisCustomerView);
    }

    @Override
    public void getHisCustomList(String id,int lastId) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("id", id);
        // lastId is sent exactly as given; this code adds no default for it.
        params.put("lastId", lastId);
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/sv325/staff/customlist")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<CustomManagerResponse.CustomMangerInfo>(mActivity,CustomManagerResponse.CustomMangerInfo.class){
                    @Override
                    public void onSuccess(CustomManagerResponse.CustomMangerInfo quesBaseInfo, Call call, Response response) {
                        mUiView.updateUi(quesBaseInfo);
                    }
                });
    }
}
