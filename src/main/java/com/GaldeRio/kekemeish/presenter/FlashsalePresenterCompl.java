/*
 * Drives the miaosha list screen: creating an activity for an item, listing activities by status
 * page by page, and closing, deleting, starting and restarting one. Create and list use a
 * DialogCallback bound to the activity, while the four per-activity actions use a plain
 * JsonCallback. Close, delete and start carry the list position only to hand it back to the
 * matching view method, so the view can update that row without reloading. Restart only reports
 * that it finished. Every request sends the base presenter's staff id, and all but close and
 * delete also send the store id.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 限时购实现类
 */

public class FlashsalePresenterCompl extends IBasePresenter<FlashsaleControl.IFlashsaleView>
        implements FlashsaleControl.IFlashsalePersenter {

    public FlashsalePresenterCompl(Activity activity) {
        super(activity);
    }

    public FlashsalePresenterCompl(Activity mActivity, FlashsaleControl.IFlashsaleView mUiView) {
        super(mActivity, mUiView);
    }

    @Override
    public void AddFlashsale(String item_id, String price, String item_price, String number) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("item_id", item_id);
        // Prices and the number are passed on as the caller's strings, with no parsing or checking
        // here.
        params.put("price", price);
        params.put("item_price", item_price);
        params.put("number", number);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/insertmiaosha")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FlashSaleResponseDto>(mActivity, FlashSaleResponseDto.class) {
                    @Override
                    public void onSuccess(FlashSaleResponseDto flashSaleResponseDto, Call call, Response response) {
                        mUiView.updateUi(flashSaleResponseDto);
                    }
                });
    }

    @Override
    public void miaoshalist(int status, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // status is sent as given together with page; with perPage fixed at 10, the caller moves
        // through results by changing page.
        params.put("status", status);
        params.put("page", page);
        params.put("perPage", 10);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/miaoshalist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FlashSaleListResponseDto>(mActivity, FlashSaleListResponseDto.class) {
                    @Override
                    public void onSuccess(FlashSaleListResponseDto flashSaleListResponseDto, Call call, Response response) {
                        mUiView.updateUi(flashSaleListResponseDto);
                    }
                });

    }

    @Override
    public void closeMiaosha(String miaosha_id, final int position) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("miaosha_id", miaosha_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/closemiaosha")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("关闭成功");
                        mUiView.closeMiaosha(position);
                    }

                    // On failure the default error handling runs first, then the exception message
                    // is shown. The view still receives closeMiaosha with the same position, so
                    // that row is updated whichever way the request ends.
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        ToastUtils.showLong(e.getMessage());
                        mUiView.closeMiaosha(position);
                    }
                });
    }

    @Override
    public void deleteMiaosha(String miaosha_id, final int position) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("miaosha_id", miaosha_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/delmiaosha")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    // Only success is handled, so on failure deleteMiaosha is not called on the
                    // view and the row stays as it was.
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("删除成功");
                        mUiView.deleteMiaosha(position);
                    }
                });
    }

    @Override
    public void startmiaosha(String miaosha_id, final int position) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("miaosha_id", miaosha_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/startmiaosha")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<FlashSaleResponseDto>(FlashSaleResponseDto.class) {
                    @Override
                    public void onSuccess(FlashSaleResponseDto statusResponseDto, Call call, Response response) {
                        // The start reply uses FlashSaleResponseDto, the same type as the create
                        // reply, and is handed to the view together with the row position.
                        mUiView.startmiaosha(statusResponseDto, position);
                    }
                });
    }

    @Override
    public void restartmiaosha(String miaosha_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("miaosha_id", miaosha_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/miaosha/restartmiaosha")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The server's message is shown as-is, then the view is told with no data
                        // or position.
                        ToastUtils.showLong(baseResponse.getMsg());
                        mUiView.restartmiaosha();
                    }
                });
    }
}
