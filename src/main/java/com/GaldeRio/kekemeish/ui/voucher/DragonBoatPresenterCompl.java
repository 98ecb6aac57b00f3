/*
 * Implements the DragonBoat presenter with three POST requests, each built from HttpParams and
 * tagged with this presenter. The poster and order-list requests include the staff id from the
 * base presenter and run through a DialogCallback bound to the activity. Each hands its parsed
 * response to the matching upDataUi overload on the view. The share count posts only the voucher
 * id, to a literal address rather than a ContactsUrl constant, and ignores the response.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class DragonBoatPresenterCompl extends IBasePresenter<DragonBoatControl.IDragonBoatControlView> implements DragonBoatControl.IDragonBoatControlPresenter {
    public DragonBoatPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Receives the view at construction; the one-argument form leaves it to the base class. The
     * callbacks below call mUiView, so it has to be set before a response arrives.
     */
    public DragonBoatPresenterCompl(Activity activity, DragonBoatControl.IDragonBoatControlView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void dragonBoatPoster() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post(ContactsUrl.DRAGONBOAT_POSTER)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<DrafonBoatPublicityResponsDto>(mActivity, DrafonBoatPublicityResponsDto.class) {

                             @Override
                             public void onSuccess(DrafonBoatPublicityResponsDto drafonBoatPublicityResponsDto, Call call, Response response) {
                                 // The poster overload of upDataUi is chosen by the response's
                                 // static type.
                                 mUiView.upDataUi(drafonBoatPublicityResponsDto);
                             }
                         }
                );
    }

    @Override
    public void useCouponOrderList(String ordids, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("ordids", ordids);
        // ordids and page are passed through unchanged, and the page size is fixed at 10.
        params.put("perPage", 10);
        params.put("page", page);
        OkHttpUtils.post(ContactsUrl.USECOUPONORDER_LIST)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<OrderManagerResponse>(mActivity, OrderManagerResponse.class) {

                             @Override
                             public void onSuccess(OrderManagerResponse orderManagerResponse, Call call, Response response) {
                                 // The order-list overload of upDataUi is chosen by the response's
                                 // static type.
                                 mUiView.upDataUi(orderManagerResponse);
                             }
                         }
                );
    }

    @Override
    public void shareCount(String cun_id) {
        HttpParams params = new HttpParams();
        params.put("cun_id", cun_id);
        OkHttpUtils.post("http://app.example/kkmnew/public/sv325/coupon/ShareCount")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                             @Override
                             public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

                             }
                         }
                );
    }
}
