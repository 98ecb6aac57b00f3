/*
 * Presenter that loads voucher lists, deletes a voucher and reports a share, each through a
 * form-encoded POST whose result goes to the view in mUiView. Most requests carry the staff and
 * store ids from the base presenter's getStaff_id and getStore_id. The delete sends only the staff
 * id, and the share call sends only the voucher id. The four list calls use DialogCallback bound
 * to mActivity and pass a non-null VouchersResponse to updateUI(VouchersResponse), so one view
 * method receives every kind of list. The delete refreshes the view through the no-argument
 * updateUI and shows a toast, and every request is tagged with mActivity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class VouchersPresenterCompl extends IBasePresenter<IVouchersContacts.IVouchersView> implements IVouchersContacts.IVouchersPresenter {

    public VouchersPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 获取顾客的代金券列表
     */
    @Override
    public void getVouchersList(int custom_id, int perPage, int lastId) {
        // perPage and lastId are sent unchanged next to the customer id, so the caller chooses the
        // page size and the record to continue from.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("custom_id",custom_id);
        params.put("perPage",perPage);
        params.put("lastId",lastId);

        OkHttpUtils.post("http://app.service.example/api/public/sv325/custom/couponlist")//
                .tag(mActivity)//
                .params(params)//
                .execute(new DialogCallback<VouchersResponse>(mActivity, VouchersResponse.class) {
                    @Override
                    public void onSuccess(VouchersResponse vouchersResponse, Call call, Response response) {
                        // A null parsed body is dropped, so the view is neither refreshed nor told
                        // anything.
                        if (vouchersResponse != null) {
                            mUiView.updateUI(vouchersResponse);
                        }
                    }

                    // This override does not call super, so DialogCallback's own error handling is
                    // skipped and the view gets no notice of the failure.
                    @Override
                    public void onError(Call call, @Nullable Exception e) {

                    }
                });
    }

    @Override
    public void getCustomHistroyVouchersList(int custom_id, int perPage, int lastId,int type) {
        // Takes the same arguments as getVouchersList plus type and posts to the customer history
        // address. With no onError override, DialogCallback's default error handling applies.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("custom_id",custom_id);
        params.put("perPage",perPage);
        params.put("lastId",lastId);
        params.put("type",type);


        OkHttpUtils.post("http://app.service.example/api/public/sv325/custom/htycouponlist")//
                .tag(mActivity)//
                .params(params)//
                .execute(new DialogCallback<VouchersResponse>(mActivity, VouchersResponse.class) {
                    @Override
                    public void onSuccess(VouchersResponse vouchersResponse, Call call, Response response) {
                        if (vouchersResponse != null) {
                            mUiView.updateUI(vouchersResponse);
                        }
                    }
                });
    }

    @Override
    public void getHistroyVouchersList(int perPage, int lastId) {
        // This history list covers the whole store: it sends neither custom_id nor type, only
        // paging and the staff and store ids.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("perPage",perPage);
        params.put("lastId",lastId);


        OkHttpUtils.post("http://app.service.example/api/public/sv325/coupon/htycouponlist")//
                .tag(mActivity)//
                .params(params)//
                .execute(new DialogCallback<VouchersResponse>(mActivity, VouchersResponse.class) {
                    @Override
                    public void onSuccess(VouchersResponse vouchersResponse, Call call, Response response) {
                        if (vouchersResponse != null) {
                            mUiView.updateUI(vouchersResponse);
                        }
                    }
                });
    }

    @Override
    public void getCurrentVouchersList() {
        // No paging parameters are sent, so this request depends only on the current staff and
        // store.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());

        OkHttpUtils.post("http://app.service.example/api/public/sv325/coupon/couponlist")//
                .tag(mActivity)//
                .params(params)//
                .execute(new DialogCallback<VouchersResponse>(mActivity, VouchersResponse.class) {
                    @Override
                    public void onSuccess(VouchersResponse vouchersResponse, Call call, Response response) {
                        if(vouchersResponse != null){
                            mUiView.updateUI(vouchersResponse);
                        }
                    }
                });
    }

    @Override
    public void delcoupon(String id) {
        // The delete sends the staff id and voucher id but no store_id.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("id", id);

        OkHttpUtils.post("http://app.service.example/api/public/sv325/coupon/delcoupon")//
                .tag(mActivity)//
                .params(params)//
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                            // Runs for any parsed BaseResponse without reading its fields, so the
                            // refresh and the success toast follow every successful callback.
                            mUiView.updateUI();
                            ToastUtils.showLong("删除成功");
                    }
                });
    }

    @Override
    public void shareCount(String id) {
        HttpParams params = new HttpParams();
        params.put("cun_id", id);
        // Uses JsonCallback instead of DialogCallback, so no dialog is involved. The empty
        // onSuccess discards the server's answer.
        OkHttpUtils.post("http://app.service.example/api/public/sv325/coupon/ShareCount")//
                .tag(mActivity)//
                .params(params)//
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) { }
                });
    }
}
