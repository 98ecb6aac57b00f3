/*
 * Handles the store QR code screen with two requests that both carry the current staff and store
 * ids and are tagged with the host activity. MyQrCode fetches a code and hands the parsed
 * StoreQrCodeResponseDto to the view. upLoadImg posts an image file together with the stored
 * userName value to a second endpoint, then shows the server's message as a toast. Results reach
 * the screen only through mUiView, which the two-argument constructor supplies.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.StoreQrCodeResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StoreQrCodeControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class StoreQrCodePresenterCompl extends IBasePresenter<StoreQrCodeControl.IStoreQrCodeView> implements StoreQrCodeControl.IStoreQrCodePresenter {

    public StoreQrCodePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Use this constructor when view callbacks are needed: MyQrCode reports through mUiView, so
     * that field must be set before a response arrives.
     */
    public StoreQrCodePresenterCompl(Activity activity, StoreQrCodeControl.IStoreQrCodeView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void MyQrCode() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/ucenter/myqrcode")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<StoreQrCodeResponseDto>(mActivity, StoreQrCodeResponseDto.class) {
                    @Override
                    public void onSuccess(StoreQrCodeResponseDto storeQrCodeResponseDto, Call call, Response response) {
                        mUiView.updateUi(storeQrCodeResponseDto);
                    }
                });
    }

    @Override
    public void upLoadImg(File bill_img){
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // store_phone comes from the app-wide value saved under userName, falling back to the
        // empty default given here when nothing is stored.
        params.put("store_phone", BaseApp.getString("userName",""));
        // Putting a File into the params makes the post carry it as a file part instead of a plain
        // text field.
        params.put("bill_img",bill_img);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/Ucenter/selfOpenXcx")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse storeQrCodeResponseDto, Call call, Response response) {
                        // Only a toast follows a successful upload and the view gets no callback,
                        // so the screen keeps its current state.
                        ToastUtils.showLong(storeQrCodeResponseDto.getMsg());
                    }
                });
    }
}
