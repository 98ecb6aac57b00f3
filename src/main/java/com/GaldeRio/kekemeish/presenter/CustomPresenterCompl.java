/*
 * Loads customer-management data for the view with form POSTs that carry the staff and store ids,
 * and hands each parsed reply to a matching mUiView method. The customer list and the customer
 * detail use page or cursor parameters. A value of -1 or null leaves a parameter out, so the
 * server's default applies. The staff list uses a JsonCallback that is built without the activity,
 * while the other requests use DialogCallback with it.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.CustomContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class CustomPresenterCompl extends IBasePresenter<CustomContacts.ICustomView> implements CustomContacts.ICustomPresenter {

    public CustomPresenterCompl(Activity mActivity) {
        super(mActivity);
    }


    /**
     * Default first load. It passes perPage 10, page 1 and no filters, so the request carries only
     * staff_id, store_id, perPage=10 and page=1.
     */
    public void getCustomList() {
        getCustomList(10, 1, -1, -1, -1, null);
    }

    @Override
    public void getCustomList(int perPage, int page, int search_type, int search_staff_id, int order_by, String search_str) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("perPage", perPage);
        params.put("page", page);
        // -1 / null mean the filter is not set
        if (search_type != -1) {
            params.put("search_type", search_type);
        }
        if (search_staff_id != -1) {
            params.put("search_staff_id", search_staff_id);
        }
        if (order_by != -1) {
            params.put("order_by", order_by);
        }
        if (search_str != null) {
            params.put("search_str", search_str);
        }
        // This request is sent without a tag, and the parsed CustomManagerResponse goes to
        // updateUI.
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/custom/customlist").params(params).execute(new DialogCallback<CustomManagerResponse>(mActivity,CustomManagerResponse.class){
            @Override
            public void onSuccess(CustomManagerResponse customManagerResponse, Call call, Response response) {
                mUiView.updateUI(customManagerResponse);
            }
        });

    }

    @Override
    public void getStaffList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/income/stafflist").params(params).tag(this).execute(new JsonCallback<StaffListResponse>(StaffListResponse.class) {

            @Override
            public void onSuccess(StaffListResponse staffListResponse, Call call, Response response) {
                mUiView.updateStaff(staffListResponse);
            }
        });
    }

    @Override
    public void getCustomInfo(int custom_id, int perPage, int lastId) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("custom_id", custom_id);
        params.put("perPage", perPage);
        if (lastId != -1) {
            params.put("lastId", lastId);
        }
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/custom/customcnt").params(params).execute(new DialogCallback<CustomInfoPageResponse>(mActivity,CustomInfoPageResponse.class) {
            @Override
            public void onSuccess( CustomInfoPageResponse customInfoPageResponse, Call call, Response response) {
                mUiView.getCustomInfo(customInfoPageResponse);
            }
        });
    }

    @Override
    public void customSpecialExpenseCalendar(String custom_id, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("custom_id", custom_id);
        params.put("perPage", 10);
        params.put("page", page);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/custom/customSpecialExpenseCalendar").params(params).execute(new DialogCallback<ConsumptionRecordResponse>(mActivity, ConsumptionRecordResponse.class) {
            @Override
            public void onSuccess(final ConsumptionRecordResponse consumptionRecordResponse, final Call call, Response response) {
               mUiView.updateUI(consumptionRecordResponse);
            }
        });
    }
}
