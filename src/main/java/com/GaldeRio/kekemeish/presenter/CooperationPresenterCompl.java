/*
 * Sends a cooperation request made of the contact, factory, brand and goods-type fields, plus the
 * staff id, to ContactsUrl.COOPERATION_URL. On success it shows the server's message and closes
 * the current screen.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.CooperationControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class CooperationPresenterCompl extends IBasePresenter implements CooperationControl.ICooperationPresenter {

    public CooperationPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Takes the view directly, for callers that already have one when they build the presenter.
     */
    public CooperationPresenterCompl(Activity activity, IBaseView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void cooperation(String phone, String name, String factory_name, String brand_name, String goods_type) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("phone", phone);
        params.put("name", name);
        params.put("factory_name", factory_name);
        params.put("brand_name", brand_name);
        params.put("goods_type", goods_type);

        OkHttpUtils.post(ContactsUrl.COOPERATION_URL).params(params).tag(this).execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // The toast is shown before finish, so the server's message stays on screen after
                // the activity closes.
                ToastUtils.showLong(baseResponse.getMsg());
                mActivity.finish();
            }
        });
    }

}
