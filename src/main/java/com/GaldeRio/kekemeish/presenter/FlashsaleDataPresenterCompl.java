/*
 * Fetches the summary data of one miaosha activity by posting its id with the staff id, and passes
 * the parsed FlashSaleDataResponseDto to the view's updataUi.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleDataResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.FlashSaleDataControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 限时购数据
 */

public class FlashsaleDataPresenterCompl extends IBasePresenter<FlashSaleDataControl.IFlashSaleDataView>
        implements FlashSaleDataControl.IFlashSaleDataPersenter {

    public FlashsaleDataPresenterCompl(Activity activity) {
        super(activity);
    }

    public FlashsaleDataPresenterCompl(Activity mActivity, FlashSaleDataControl.IFlashSaleDataView mUiView) {
        super(mActivity, mUiView);
    }

    @Override
    public void miaoshadata(String miaosha_id) {
        HttpParams params = new HttpParams();
        // No store_id or paging is sent; the activity id alone selects the record, so repeated
        // calls with the same id ask for the same data.
        params.put("staff_id", getStaff_id());
        params.put("miaosha_id", miaosha_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/miaoshadata")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FlashSaleDataResponseDto>(mActivity, FlashSaleDataResponseDto.class) {
                    // Only success is overridden; errors follow DialogCallback's default handling
                    // and the view is not told.
                    @Override
                    public void onSuccess(FlashSaleDataResponseDto flashSaleDataResponseDto, Call call, Response response) {
                        mUiView.updataUi(flashSaleDataResponseDto);
                    }
                });
    }
}
