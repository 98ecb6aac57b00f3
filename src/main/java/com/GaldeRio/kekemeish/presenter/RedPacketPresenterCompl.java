/*
 * Loads one page of red-packet details for a customer id in the current store and passes the
 * response DTO to the view's updateUi. The single request method calls BaseRequestUserAgent before
 * building its request, reads store_id from BaseApp with a default of 0, fixes the page size at 10
 * and tags the request with the presenter. It uses JsonCallback, which is built without the
 * activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.RedpacketDetailsResponseDto;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.RedPacketControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketPresenterCompl extends IBasePresenter<RedPacketControl.IRedPacketView> implements RedPacketControl.IRedPacketPresenter {
    /**
     * This constructor passes the view to the base class; the single-argument one below passes
     * only the activity.
     */
    public RedPacketPresenterCompl(Activity activity, RedPacketControl.IRedPacketView mUiView) {
        super(activity, mUiView);
    }

    public RedPacketPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void redPacketDetails(int page, int ctm_id) {
        // BaseRequestUserAgent runs before the request is created; it is the only such call in
        // this group of presenters.
        BaseRequestUserAgent();
        HttpParams params = new HttpParams();
        params.put("ctm_id", ctm_id);
        // The default here is 0, not the -1 the message presenter uses, so a missing store id is
        // sent as 0.
        params.put("store_id", BaseApp.getInt("store_id", 0));
        params.put("perPage", 10);
        params.put("page", page);
       OkHttpUtils.post("http://app.salon.example/kkmnew/public/v325/Ucenter/RedpacketList")
               .params(params)
               .tag(this)
               .execute(new JsonCallback<RedpacketDetailsResponseDto>(RedpacketDetailsResponseDto.class) {
                   @Override
                   public void onSuccess(RedpacketDetailsResponseDto redpacketDetailsResponseDto, Call call, Response response) {
                       mUiView.updateUi(redpacketDetailsResponseDto);
                   }
               });
    }
}
