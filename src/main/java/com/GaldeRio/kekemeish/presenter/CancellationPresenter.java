/*
 * Drives account cancellation and reactivation through three ContactsUrl endpoints. Each request
 * is tagged with the activity and its reply is parsed as a BaseResponse by JsonCallback.
 * sendlogoutCode requests a code and lets the view move on through updateUI. logoutAccount sends a
 * code and password for the stored account and then calls the view's cancellation hook.
 * activeAccount reactivates an account and closes the screen. None of the three requests carries
 * the staff or store ids from the base class.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.CancellationContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 账号注销
 */
public class CancellationPresenter extends IBasePresenter<CancellationContacts.ICancellationView>
        implements CancellationContacts.ICancellationPresenter {
    public CancellationPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Sends the code of "type" to the given telephone. app_type is fixed at 1 in all three
     * requests of this class.
     */
    @Override
    public void sendlogoutCode(String telephone, int type) {
        HttpParams params = new HttpParams();
        params.put("telephone", telephone);
        params.put("type", type);
        params.put("app_type", 1);
        PostRequest request = OkHttpUtils.post(ContactsUrl.CANCELLATION_GETCODE);
        request.tag(mActivity).params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // No message is shown here on success; what happens next is left to the
                        // view.
                        mUiView.updateUI();
                    }
                });
    }

    @Override
    public void logoutAccount(String code, String pwd) {
        HttpParams params = new HttpParams();
        params.put("telephone", BaseApp.getString("userName", ""));
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("app_type", 1);
        PostRequest request = OkHttpUtils.post(ContactsUrl.CANCELLATION);
        request.tag(mActivity).params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Success is reported in two steps: a fixed toast first, then the view's
                        // cancellation hook, which decides what happens next.
                        ToastUtils.showLong("账号已注销");
                        mUiView.cancellation();
                    }
                });
    }

    /**
     * Reactivates an account. Unlike logoutAccount, the telephone comes from the caller rather
     * than from storage. The screen closes on success.
     */
    @Override
    public void activeAccount(String telephone, String code, String pwd) {
        HttpParams params = new HttpParams();
        params.put("telephone", telephone);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("app_type", 1);
        PostRequest request = OkHttpUtils.post(ContactsUrl.ACTIVEACCOUNT);
        request.tag(mActivity).params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("账号已激活");
                        // The view is not called here; finishing simply returns to whichever
                        // screen started this one.
                        mActivity.finish();
                    }
                });
    }
}
