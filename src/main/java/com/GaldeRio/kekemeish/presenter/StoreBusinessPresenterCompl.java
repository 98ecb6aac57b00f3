/*
 * Fetches store business figures and a staff list from the income endpoints, posting each request
 * with the staff and store ids from the base presenter. getBusinessData forwards its filter values
 * untouched and hands the parsed StoreBusinessData to the view's updateUI. getStaffList sends only
 * the two ids and hands its result to updateStaff. The two replies therefore reach the view
 * through separate methods and can arrive in any order.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.bean.response.StoreBusinessData;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StoreBusinessControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StoreBusinessPresenterCompl extends IBasePresenter<StoreBusinessControl.IStoreBusinessView>
        implements StoreBusinessControl.IStoreBusinessPresenter {

    public StoreBusinessPresenterCompl(Activity activity, StoreBusinessControl.IStoreBusinessView uiView) {
        super(activity, uiView);
    }

    public StoreBusinessPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getBusinessData(int type, String id, String startTime, String endTime) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // type, id and the two time strings are sent exactly as passed. No date formatting or
        // range check happens here, so an end time before the start goes to the server unchanged.
        params.put("type", type);
        params.put("id", id);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/income/mydata")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<StoreBusinessData>(mActivity, StoreBusinessData.class) {
                    @Override
                    public void onSuccess(StoreBusinessData storeBusinessData, Call call, Response response) {
                        mUiView.updateUI(storeBusinessData);
                    }
                });
    }

    @Override
    public void getStaffList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // This list comes from the income endpoint, not the staff module's stafflist, and takes no
        // page number.
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/income/stafflist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<StaffListResponse>(mActivity, StaffListResponse.class) {
                    @Override
                    public void onSuccess(StaffListResponse staffListResponse, Call call, Response response) {
                        mUiView.updateStaff(staffListResponse);
                    }
                });
    }
}
