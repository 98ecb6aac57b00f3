/*
 * Drives the store-application flow keyed only by telephone number: sending a verification code,
 * checking it and querying review progress. No request carries a staff id, store id or tag.
 * sendCode and validationCode use JsonCallback and notify the view through updateUI() and
 * updateCode(). searchReviewProgress uses DialogCallback and passes the StoreProgressResponse to
 * updateUI.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.StoreProgressResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.RegisterStoreContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterStorePresenter extends IBasePresenter<RegisterStoreContacts.IRegisterStoreView> implements RegisterStoreContacts.IRegisterStorePresenter{
    public RegisterStorePresenter(Activity mActivity) {
        super(mActivity);
    }
    /**
     * type is passed through from the caller, whereas the code check in validationCode always
     * sends type 4.
     */
    @Override
    public void sendCode(String telephone, int type) {
        HttpParams params=new HttpParams();
        params.put("telephone",telephone);
        params.put("type",type);
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/store/sendapplystorecode")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The view is updated first, then the server message is shown as a short
                        // toast.
                        mUiView.updateUI();
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                });
    }

    /**
     * The request carries telephone, code and the constant type 4; on success the view's
     * updateCode is called and the response body is not read.
     */
    @Override
    public void validationCode(String telephone, String staff_pwd, String code) {
        HttpParams params=new HttpParams();
        params.put("telephone",telephone);
        params.put("code",code);
        params.put("type",4);
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/store/verifyapplystorecode")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateCode();

                    }
                });

    }


    /**
     * Progress is looked up by telephone plus code rather than by any logged-in id, and the whole
     * StoreProgressResponse goes to the view.
     */
    @Override
    public void searchReviewProgress(String telephone, String code) {
        HttpParams params=new HttpParams();
        params.put("telephone",telephone);
        params.put("code",code);

        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/store/applystoreprogress")
                .params(params)
                .execute(new DialogCallback<StoreProgressResponse>(mActivity,StoreProgressResponse.class) {
                    @Override
                    public void onSuccess(StoreProgressResponse storeProgressResponse, Call call, Response response) {
                        mUiView.updateUI(storeProgressResponse);
                    }
                });
    }
}
