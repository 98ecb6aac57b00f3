/*
 * Manages the vip card list for the current store, with all four requests tagged with the host
 * activity. vipCardList loads the cards into the view. insertvipcard creates a card and
 * sortVipCrad sends a new card order; both end the host activity with result code 58 once the
 * server replies, so the screen that launched it receives that code in onActivityResult.
 * delVipCard removes one card and only tells the view to refresh, leaving the activity open.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.VipCardControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class VipCardPresenterCompl extends IBasePresenter<VipCardControl.IVipCardView> implements VipCardControl.IVipCardPresenter {

    public VipCardPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * The view given here receives vipCardList's data and delVipCard's refresh call.
     */
    public VipCardPresenterCompl(Activity activity, VipCardControl.IVipCardView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void vipCardList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/vipcard/vipcardlist")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<VipCardResponse>(mActivity, VipCardResponse.class) {
                    @Override
                    public void onSuccess(VipCardResponse vipCardResponse, Call call, Response response) {
                        mUiView.updateUi(vipCardResponse);
                    }
                });
    }

    @Override
    public void insertvipcard(String vip_name, String vip_lines, String vip_discount,int vipimg_id,String real_pay) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("vip_name",vip_name);
        params.put("vip_lines",real_pay);
        params.put("vip_discount",vip_discount);
        // vipimg_id is sent as an int while the other card fields go as strings, so any numeric
        // checks on those strings happen outside this method.
        params.put("vipimg_id",vipimg_id);

        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/vipcard/insertvipcard")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // setResult must come before finish for the launching activity to receive
                        // code 58; the reply body itself is not used.
                        mActivity.setResult(58);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void sortVipCrad(String vipcard_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        // The single argument goes under the plural key vipcard_ids, so the caller passes every id
        // in one string in the wanted order, joined however the caller and server agree.
        params.put("vipcard_ids",vipcard_id);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/vipcard/sortvipcard")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // As with creating a card, a successful sort closes this screen and hands
                        // code 58 back to the launching activity.
                        mActivity.setResult(58);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void delVipCard(String vipcard_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("vipcard_id",vipcard_id);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/vipcard/delvipcard")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Deleting only signals the view, which must reload or drop the card
                        // itself; the activity stays open, unlike after an insert or a sort.
                        mUiView.updateUi();
                    }
                });
    }
}
