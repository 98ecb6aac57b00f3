/*
 * Requests sales information for a given type and forwards the parsed ToolsIntroduceResponse
 * straight to the view's sellInfo. Only the type is posted; no staff or store id is sent.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ToolsIntroduceResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ToolsIntroduceContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ToolsIntroducePresenter extends IBasePresenter<ToolsIntroduceContacts.IToolsIntroduceView> implements ToolsIntroduceContacts.IToolsIntroducePresenter {
    public ToolsIntroducePresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void sellInfo(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/public/sellInfo")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<ToolsIntroduceResponse>(ToolsIntroduceResponse.class) {
                    @Override
                    public void onSuccess(ToolsIntroduceResponse data, Call call, Response response) {
                        // mUiView must already be set when the reply arrives, because this class
                        // offers only the one-argument constructor.
                        mUiView.sellInfo(data);
                    }
                });
    }
}
