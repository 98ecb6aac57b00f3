/*
 * Reports a share event to the server: shareLog packs the caller's identity, share type, brand,
 * channel, goods and unique id into form parameters, adds the staff id supplied by the base
 * presenter, and posts them to the share-log endpoint.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ILogContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

public class LogPresenterCompl extends IBasePresenter implements ILogContacts.IShareLogPresenter {
    public LogPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void shareLog(int identity, int type, String brandId, int channel, String goodsId, String uniqueId) {
        // Keys here are the server's field names; ctm_id comes from the base presenter rather than
        // from an argument, so callers never pass the staff id.
        HttpParams params = new HttpParams();
        params.put("identity", identity);
        params.put("ctm_id", getStaff_id());
        params.put("type", type);
        params.put("brandId", brandId);
        params.put("channel", channel);
        params.put("goodsId", goodsId);
        params.put("uniqueId", uniqueId);
        OkHttpUtils
                .post(ContactsUrl.LOG_SHARE)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, okhttp3.Call call, okhttp3.Response response) {

                    }
                });

    }
}
