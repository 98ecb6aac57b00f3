/*
 * Loads logistics tracking for one order: getLogisticsInfo posts the order id together with the
 * staff id and identity from the base presenter, and passes the parsed OrderTrackingResponse to
 * the view's updateUI.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.OrderTrackingResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LogisticsTrackingPresenterCompl extends IBasePresenter<IMbcOrderContacts.ILogisticsTrackingView> implements IMbcOrderContacts.ILogisticsTrackingPresenter {

    public LogisticsTrackingPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getLogisticsInfo(String order_id) {
        // The order id goes under the key id, while ctm_id and identity identify the requesting
        // staff member, so callers supply only the order.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("id", order_id);
        OkHttpUtils
                .post(ContactsUrl.mbc_logistics_list)
                .params(params)
                .execute(new JsonCallback<OrderTrackingResponse>(OrderTrackingResponse.class) {
                    // Only success reaches the view; failures get whatever JsonCallback does by
                    // default.
                    @Override
                    public void onSuccess(OrderTrackingResponse trackingResponse, Call call, Response response) {
                        mUiView.updateUI(trackingResponse);
                    }
                });

    }
}
