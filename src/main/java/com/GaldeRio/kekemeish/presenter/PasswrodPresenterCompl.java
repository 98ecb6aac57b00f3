/*
 * Sends the account's password requests: changing the login password, setting and checking the pay
 * password, sending and verifying an SMS code, and resetting the password. Each method builds form
 * parameters, posts them tagged with mActivity, and handles the reply in a DialogCallback whose
 * onSuccess drives the screen. In the reset chain, getCode asks the view to update, verifyCode
 * opens ResetPasswordActivity carrying the telephone, and resetPwd hands control to StackManager
 * with LoginActivity as the target. In the pay chain, chackPaypwd opens SettingPayPwdActivity, and
 * changePaypwd stores isPay and returns result code 200.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.PassWordContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.ResetPasswordActivity;
import com.GaldeRio.kekemeish.ui.projection.SettingPayPwdActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PasswrodPresenterCompl extends IBasePresenter<PassWordContacts.IPasswordView>
        implements PassWordContacts.IPassWordPrsenter {


    public PasswrodPresenterCompl(Activity activity) {
        super(activity);
    }

    @Override
    public void changePassword(final String staff_pwd, final String staff_new_pwd) {
        // Of the methods here, only changePassword calls this before it builds its request.
        BaseRequestUserAgent();
        HttpParams params = new HttpParams();
        params.put("staff_pwd", staff_pwd);
        params.put("staff_new_pwd", staff_new_pwd);
        // The staff id comes from getStaff_id, so the current user's id goes with both the old and
        // the new password.
        params.put("staff_id", getStaff_id());

        // Tagging with mActivity groups the request under that activity, so OkHttpUtils can cancel
        // it by the same tag.
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/ucenter/changepwd").tag(mActivity).params(params);
        // The body is parsed into BaseResponse. Only onSuccess is overridden, so a failure goes to
        // DialogCallback's own handling and the activity stays open.
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse changePwdResponse, Call call, Response response) {
                ToastUtils.showShort(changePwdResponse.getMsg());
                // The new password is stored under "pass" only after the server accepts it, so the
                // saved value matches the server's.
                BaseApp.putString("pass",staff_new_pwd);
                mActivity.finish();
            }
        });
    }

    @Override
    public void changePaypwd(String pwd) {
        HttpParams params = new HttpParams();
        params.put("pwd", pwd);
        params.put("staff_id", getStaff_id());

        PostRequest request =
                OkHttpUtils.post("https://api.salonapp.example/public/sv325/ucenter/changepaypwd").tag(mActivity).params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse changePayPwdResponse, Call call, Response response) {
                ToastUtils.showShort(changePayPwdResponse.getMsg());
                // Once the server confirms, isPay is set to 1 to record locally that a pay
                // password exists.
                BaseApp.putInt("isPay",1);
                // A caller that opened this activity for a result receives 200 before the screen
                // closes.
                mActivity. setResult(200);
                mActivity.finish();
            }
        });
    }

    @Override
    public void chackPaypwd(String pwd) {
        HttpParams params = new HttpParams();
        params.put("pwd", pwd);
        params.put("staff_id", getStaff_id());

        PostRequest request =
                OkHttpUtils.post("https://api.salonapp.example/public/sv325/ucenter/checkpaypwd").tag(mActivity).params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse changePayPwdResponse, Call call, Response response) {
                // A correct pay password leads on to SettingPayPwdActivity, and finish removes the
                // check screen from the back stack.
                Intent intent = new Intent(mActivity, SettingPayPwdActivity.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
            @Override
            public void onError(Call call, @Nullable Exception e) {
                // super runs first so DialogCallback's default error handling still happens, then
                // the view gets the exception's message.
                super.onError(call, e);
                mUiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void getCode(String telephone) {
        HttpParams params = new HttpParams();
        params.put("telephone", telephone);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/store/sendcode").tag(mActivity).params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse codeResponse, Call call, Response response) {
                // The view is told to update only after the server confirms that the code was
                // sent.
                mUiView.updateUI();
                ToastUtils.showShort(codeResponse.getMsg());
            }
        });
    }

    @Override
    public void verifyCode(final String telephone, String code) {
        HttpParams params = new HttpParams();
        params.put("telephone", telephone);
        params.put("code", code);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/store/verifycode").tag(mActivity).params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                Intent intent = new Intent(mActivity, ResetPasswordActivity.class);
                // The telephone parameter is final so that the anonymous callback can capture it
                // and pass it on as the "telephone" extra.
                intent.putExtra("telephone", telephone);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public void resetPwd(String telephone, String bus_number, String staff_pwd) {
        HttpParams params = new HttpParams();
        params.put("telephone", telephone);
        params.put("staff_pwd", staff_pwd);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/store/savepwd").tag(mActivity).params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort(baseResponse.getMsg());
                // The current activity is not finished directly here; the return to the screen
                // stack is left to StackManager with LoginActivity as the target.
                StackManager.getInstance().popTopActivitys(LoginActivity.class);
            }
        });
    }



}
