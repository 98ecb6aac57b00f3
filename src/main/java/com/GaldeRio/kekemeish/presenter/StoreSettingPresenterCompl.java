/*
 * Loads and saves store settings for the current staff and store ids, with every request tagged
 * with the host activity. getStoreInfo fetches the details and passes the StoreInfoResponseDto to
 * the view. uploadStoreIntroduce saves the introduction text and then calls the view's no-argument
 * upDateUi. uploadStoreTime saves weekday and business hours and only shows the server message.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.StoreInfoResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StoreSettingControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StoreSettingPresenterCompl extends IBasePresenter<StoreSettingControl.IStoreSettingView> implements StoreSettingControl.IStoreSettingPresenter {
    public StoreSettingPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * The view passed here is the mUiView that getStoreInfo and uploadStoreIntroduce report to.
     */
    public StoreSettingPresenterCompl(Activity activity, StoreSettingControl.IStoreSettingView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void getStoreInfo() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/store_setting/storeinfo")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<StoreInfoResponseDto>(mActivity, StoreInfoResponseDto.class) {
                    @Override
                    public void onSuccess(StoreInfoResponseDto storeInfoResponseDto, Call call, Response response) {
                        // The upDateUi overload that takes the DTO fills the screen; the
                        // no-argument overload called after saving the introduction is a separate
                        // view callback.
                        mUiView.upDateUi(storeInfoResponseDto);
                    }
                });
    }

    @Override
    public void uploadStoreIntroduce(String introduce) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("introduce", introduce);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/store_setting/saveintroduce")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The view is notified without the reply body, so after a save it must
                        // refresh from its own state or reload.
                        mUiView.upDateUi();
                    }
                });
    }

    @Override
    public void uploadStoreTime(String weekday, String busstarttime, String busendtime) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // weekday, busstarttime and busendtime are sent exactly as given, with no parsing or range
        // check here, so any format rules must be enforced by the caller or the server.
        params.put("weekday", weekday);
        params.put("busstarttime", busstarttime);
        params.put("busendtime", busendtime);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/store_setting/saveworktime")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Unlike the introduction save, no view callback follows, so the user sees
                        // only the server's message.
                        ToastUtils.showLong(baseResponse.getMsg());
                    }
                });
    }
}
