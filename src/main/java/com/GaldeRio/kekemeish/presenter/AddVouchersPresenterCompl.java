/*
 * Handles the add-voucher screen. It loads the coupon types that set where a voucher applies and
 * hands them to updateUi, and it creates a voucher from the entered values. Both requests are
 * tagged with the presenter and parsed through DialogCallback; after a successful create the
 * Activity is closed with result code 45.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.VouchersUseRangeResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.AddVouchersControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加代金券
 */
public class AddVouchersPresenterCompl extends IBasePresenter<AddVouchersControl.IAddVouchersView> implements AddVouchersControl.IAddVouchersPreserter {


    public AddVouchersPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 代金券使用范围
     */
    @Override
    public void vouchersUseRange() {

        // Only the staff id is needed to list the coupon types.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("https://app.shop.example/api/public/sv325/coupon/coupontypelist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<VouchersUseRangeResponseDto>(mActivity, VouchersUseRangeResponseDto.class) {
                    @Override
                    public void onSuccess(VouchersUseRangeResponseDto vouchersUseRangeResponseDto, Call call, Response response) {
                        mUiView.updateUi(vouchersUseRangeResponseDto);
                    }
                });
    }


    /**
     * 代金券创建
     *
     * @param coupontype_id   使用范围id
     * @param money           金额
     * @param reach           满减金额
     * @param mature          到期时间
     * @param number          发放数量
     * @param auto_coupon     是否自动发放
     * @param auto_coupon_time 自动发放时间
     *
     */
    @Override
    public void insertVouchers(int coupontype_id, String money, String reach, String mature, String number, int auto_coupon, int auto_coupon_time) {

        // Sends the amount, threshold, expiry and count strings as entered; this method does no
        // range checks on money.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("coupontype_id", coupontype_id);
        params.put("money", money);
        params.put("reach", reach);
        params.put("mature", mature);
        params.put("number", number);
        // auto_coupon and auto_coupon_time are always sent as ints, whatever their values.
        params.put("auto_coupon", auto_coupon);
        params.put("auto_coupon_time", auto_coupon_time);

        OkHttpUtils.post("https://app.shop.example/api/public/sv325/coupon/insertcoupon")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The caller receives result code 45 after a voucher is created; the
                        // response body is not read.
                        mActivity.setResult(45);
                        mActivity.finish();
                    }
                });
    }
}
