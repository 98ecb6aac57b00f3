/*
 * Backs the offline-order screen: paged order lists, the record list for one order, the staff list
 * and a lostCard request for one order. Each method builds form parameters, posts them with
 * OkHttpUtils tagged by this presenter, and on success passes the parsed body, or part of it, to
 * its own view callback. The constructor takes no view, and the callbacks read mUiView only when a
 * response arrives.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.OtoOrderRecordResponse;
import com.GaldeRio.kekemeish.bean.response.OtoOrderResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.MeOtoOrderControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MeotoOrderPresenterCompl extends IBasePresenter<MeOtoOrderControl.IMeOtoOrderView>
        implements MeOtoOrderControl.IMeOtoOrderpresenter {
    public MeotoOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getOtoOrder(int page, int type, String searchString) {
        HttpParams params = new HttpParams();
        // The store ID is read directly from BaseApp with a default of 0, unlike getStaffList,
        // which uses getStore_id().
        params.put("store_id", BaseApp.getInt("store_id", 0));
        // The page size is fixed at 10, and page is sent as given, so the caller owns the page
        // numbering.
        params.put("perPage", 10);
        params.put("page", page);
        // type and searchString are sent only together and only for a non-empty search; for
        // example, a call with searchString "" posts just store_id, perPage and page, and type is
        // dropped.
        if (searchString != null && !"".equals(searchString)) {
            params.put("type", type);
            params.put("searchString", searchString);
        }
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/OfflineOrder/myOffLineOrder")
                .params(params).tag(this)
                .execute(new JsonCallback<OtoOrderResponse>(OtoOrderResponse.class) {
                    @Override
                    public void onSuccess(OtoOrderResponse otoOrderResponse, Call call, Response response) {
                        // Only the data field of the response reaches the view.
                        mUiView.updateUi(otoOrderResponse.data);
                    }
                });

    }

    @Override
    public void getOtoOrderRecord(int id, int page) {
        HttpParams params = new HttpParams();
        // Unlike getOtoOrder, no store ID is sent; the order id alone picks the records, ten per
        // page.
        params.put("id", id);
        params.put("perPage", 10);
        params.put("page", page);
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/OfflineOrder/offLineOrderList")
                .params(params).tag(this)
                .execute(new JsonCallback<OtoOrderRecordResponse>(OtoOrderRecordResponse.class) {
                    @Override
                    public void onSuccess(OtoOrderRecordResponse otoOrderRecordResponse, Call call, Response response) {
                        mUiView.getOtoOrderRecord(otoOrderRecordResponse.data);
                    }
                });
    }

    @Override
    public void getStaffList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/income/stafflist").params(params)
                .tag(this)
                .execute(new JsonCallback<StaffListResponse>(StaffListResponse.class) {
                    @Override
                    public void onSuccess(StaffListResponse staffListResponse, Call call, Response response) {
                        mUiView.updateStaff(staffListResponse);
                    }
                });
    }

    @Override
    public void lostCard(int id, int staff_id) {
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("id", id);
        // The staff ID comes from the caller, not from the base presenter's getStaff_id().
        params.put("staff_id", staff_id);
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/OfflineOrder/lostCard")
                .params(params).tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.lostCard();
                    }
                });
    }
}
