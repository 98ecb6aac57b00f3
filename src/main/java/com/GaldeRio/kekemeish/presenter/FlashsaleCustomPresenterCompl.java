/*
 * Loads the customers of one miaosha activity, choosing among three endpoints by the requested
 * customer type instead of sending the type as a parameter. The parsed FlashSaleCustomResponseDto
 * goes to the view's updataUi.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleCustomResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.FlashsaleCustomControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 限时购客户信息
 */

public class FlashsaleCustomPresenterCompl extends IBasePresenter<FlashsaleCustomControl.IFlashsaleCustomView>
        implements FlashsaleCustomControl.IFlashsaleCustomPersenter {

    public FlashsaleCustomPresenterCompl(Activity activity) {
        super(activity);
    }

    public FlashsaleCustomPresenterCompl(Activity mActivity, FlashsaleCustomControl.IFlashsaleCustomView mUiView) {
        super(mActivity, mUiView);
    }


    @Override
    public void flashsalecustom(String miaosha_id, int miaosha_type) {
        // Only staff_id and miaosha_id are posted; the customer split is carried by the URL alone.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("miaosha_id", miaosha_id);

        String url;

        // 1: new customers, 2: old customers, otherwise both
        if (miaosha_type == 1) {
            url = "https://app.example/kkmnew/public/sv325/miaosha/newcustom";
        } else if (miaosha_type == 2) {
            url = "https://app.example/kkmnew/public/sv325/miaosha/oldcustom";
        } else {
            url = "https://app.example/kkmnew/public/sv325/miaosha/newoldcustom";
        }
        OkHttpUtils.post(url)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FlashSaleCustomResponseDto>(mActivity, FlashSaleCustomResponseDto.class) {
                    // Success hands the whole response to the view; failures are left to
                    // DialogCallback's default handling.
                    @Override
                    public void onSuccess(FlashSaleCustomResponseDto flashSaleCustomResponseDto, Call call, Response response) {
                        mUiView.updataUi(flashSaleCustomResponseDto);
                    }
                });
    }
}
