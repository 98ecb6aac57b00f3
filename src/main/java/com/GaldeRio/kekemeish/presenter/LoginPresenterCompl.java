/*
 * Drives the login and start-screen flows for a view implementing LoginControl.ILoginView. login
 * checks the inputs and posts them with a progress-dialog callback. On success it updates the
 * view, persists the returned account and store data through saveBodyDto, then signs in to chat
 * with the same credentials. startPager and getPStartPic fetch the start-page list and the start
 * picture and hand each parsed response to the view. Every request is tagged with this presenter
 * so they can be cancelled together.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StartPageResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.LoginControl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.projection.AdvertisActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenterCompl extends IBasePresenter<LoginControl.ILoginView> implements LoginControl.Presenter {

    public LoginPresenterCompl(Activity activity) {
        super(activity);
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    @Override
    public void login(final String userName, final String password) {
        BaseRequestUserAgent();
        HttpParams params = new HttpParams();

        // A null or empty field stops here with a hint toast and no request is sent; the user name
        // is checked first, so when both are empty only the phone hint shows.
        if (userName == null || "".equals(userName)) {
            ToastUtils.showShort(R.string.login_userphone_hint);
            return;
        }
        if (password == null || "".equals(password)) {
            ToastUtils.showShort(R.string.login_userpassword_hint);
            return;
        }
        params.put("telephone", userName);
        params.put("staff_pwd", password);

        OkHttpUtils
                .post("http://api.shop.example/kkmnew/public/sv325/store/login")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<LoginResponse>(mActivity, LoginResponse.class) {

                    // The view is updated before anything is saved, and the same credentials are
                    // then stored and reused for the chat login; saveBodyDto reads getBodyDto()
                    // throughout, so a successful response must carry a body.
                    @Override
                    public void onSuccess(LoginResponse respBase, Call call, Response response) {
                        mUiView.updateUI(respBase);
                        saveBodyDto(userName, password, respBase);
                        //登录聊天
                        LoginChatUtils.loginChat(userName, password);
                    }

                    // When login fails from the advertising/start screen, the user is sent to
                    // LoginActivity and the start screen is finished so back does not return to
                    // it; in other activities only the base callback's handling runs.
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if (mActivity instanceof AdvertisActivity) {
                            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onServiceError() {
                        super.onServiceError();
                        if (mActivity instanceof AdvertisActivity) {
                            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    }

                    // Account-level rejections are forwarded to the view from any activity, unlike
                    // network and service errors, which are only handled specially on the start
                    // screen.
                    @Override
                    public void onAccountError() {
                        super.onAccountError();
                        mUiView.onAccountError();
                    }

                    @Override
                    public void onAfter(LoginResponse loginResponse, Exception e) {
                        super.onAfter(loginResponse, e);
                        // AdvertisActivity stays up after a network or parse failure; its
                        // onAccountError gives skip back for a retry.
                        if (e != null && mActivity instanceof AdvertisActivity) {
                            mUiView.onAccountError();
                        }
                    }
                });
    }

    /**
     * 获取启动页列表
     */
    @Override
    public void startPager(int page) {
        // The page number is the only parameter; the response goes to upLoadStartPage, and network
        // failures are reported through showError with the exception message.
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkHttpUtils
                .post("http://api.shop.example/kkmnew/public/sv325/public/startpiclist")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<StartPageResponse>(StartPageResponse.class) {
                    @Override
                    public void onSuccess(StartPageResponse response, Call call, okhttp3.Response response1) {
                        mUiView.upLoadStartPage(response);
                    }

                    @Override
                    public void onNetworkError(@Nullable Exception e) {
                        super.onNetworkError(e);
                        mUiView.showError(e.getMessage());
                    }
                });
    }

    /**
     * 获取开机图
     */
    @Override
    public void getPStartPic() {
        // Posts with no parameters; the parsed start-picture data is passed to downLoadPic.
        OkHttpUtils
                .post("http://api.shop.example/kkmnew/public/sv325/Public/startPic")
                .tag(this)
                .execute(new JsonCallback<StartPageResponse>(StartPageResponse.class) {
                    @Override
                    public void onSuccess(StartPageResponse response, Call call, okhttp3.Response response1) {
                        mUiView.downLoadPic(response);
                    }

                });
    }

    /**
     * 保存登录信息
     *
     * @param loginResponse
     */
    public void saveBodyDto(String uesrName, String password, LoginResponse loginResponse) {
        // The push alias is the user name followed by the store id, e.g. user name alice with
        // store 7 gives alice7; it is both saved and applied on the application object.
        BaseApp.putString("alias", uesrName + loginResponse.getBodyDto().getStore_id());
        BaseApp.cast(mActivity).setAlias(uesrName + loginResponse.getBodyDto().getStore_id());
        BaseApp.putString("userName", uesrName);
        BaseApp.putString("pass", password);
        BaseApp.putInt("staff_iscreator", loginResponse.getBodyDto().getStaff_is_creator());
        BaseApp.putString("userAgent", loginResponse.getBodyDto().getToken());
        //非供应商中心时保存门店信息
        if (!StatusUtils.isVendor()) {
            // The store photo falls back to photo/default_store.jpg when the store or its image is
            // missing, when the image is empty, or when it equals photo/default.jpg, so only a
            // real store image is stored as-is.
            if (loginResponse.getBodyDto().getStore() != null && loginResponse.getBodyDto().getStore().getImg() != null &&
                    loginResponse.getBodyDto().getStore().getImg().length() > 0 && !loginResponse.getBodyDto().getStore().getImg().equals("photo/default.jpg")) {
                BaseApp.putString("store_photo", loginResponse.getBodyDto().getStore().getImg());
            } else {
                BaseApp.putString("store_photo", "photo/default_store.jpg");
            }
            BaseApp.putString("storeName", loginResponse.getBodyDto().getStore().getStore_name());
            BaseApp.putString("store_Address", loginResponse.getBodyDto().getStore().getStore_address());
            BaseApp.putString("store_qrcode", loginResponse.getBodyDto().getStore().getQrcode());
            BaseApp.putString("monthIncome", loginResponse.getBodyDto().getMonthIncome());
            BaseApp.putString("todayIncome", loginResponse.getBodyDto().getTodayIncome());
            BaseApp.putInt("creator_id", loginResponse.getBodyDto().getCreator_id());
            BaseApp.putInt("has_zfb", loginResponse.getBodyDto().getHas_zfb());
        }
        // Staff name, store id, staff photo, message status and the flags below are saved for
        // vendor and store accounts alike.
        BaseApp.putString("staff_Name", loginResponse.getBodyDto().getStaff_name());
        BaseApp.putInt("store_id", loginResponse.getBodyDto().getStore_id());
        BaseApp.putString("staff_photo", loginResponse.getBodyDto().getStaff_photo());
        //未读消息状态
        BaseApp.putInt("msg_status", loginResponse.getBodyDto().getMsg_status());
        BaseApp.putInt("IS_EXPERCARD", loginResponse.getBodyDto().getHas_expercard());
        BaseApp.putInt("address", loginResponse.getBodyDto().getHas_address());//是否有地址
        BaseApp.putInt(Splabel.is_shareshop, loginResponse.getBodyDto().getIs_shareshop());
        BaseApp.putInt("isfirst_login", loginResponse.getBodyDto().getFirst_login());
        // The trial card end time and id are written only when a card is present; otherwise those
        // keys are not written.
        if (loginResponse.getBodyDto().getExpercard() != null) {
            BaseApp.putlong("expercard_time", loginResponse.getBodyDto().getExpercard().getEnd_time());
            BaseApp.putString("expercard_id", loginResponse.getBodyDto().getExpercard().getId());
        }
        //法人姓名
        if (loginResponse.getBodyDto().getStore() != null) {
            BaseApp.putString("legal_person", loginResponse.getBodyDto().getStore().getStore_keeper());
        }
        //判断是否设置支付密码
        if (loginResponse.getBodyDto().getHas_pwd() != null) {
            // isPay is written only when the server sends has_pwd, so the key is left untouched
            // when the value is absent.
            BaseApp.putInt("isPay", loginResponse.getBodyDto().getHas_pwd());
        }
        // staff_id is written directly through BaseApp.editor, and commit() persists it
        // synchronously as the final step after all the other fields.
        BaseApp.editor.putInt("staff_id", loginResponse.getBodyDto().getId()).commit();
    }

    /**
     * Required by the presenter contract; nothing is loaded at start.
     */
    @Override
    public void start() {
    }

}
