/*
 * Manages the current staff member's Alipay account and payment password through a set of
 * hard-coded POST endpoints. Every request starts its parameters with the base class staff id and
 * is tagged with this presenter, so the requests can be cancelled as a group. Every request reacts
 * only to success, through a DialogCallback bound to the activity. getCode asks for a verification
 * code to be sent. msgVerify and msgNumVerify send a code back and, on success, replace this
 * screen with the account-setting or password-reset screen. Only getAlipayName feeds data to the
 * view; the other methods toast, navigate or finish.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.AlipayAccountResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.AlipayAccountControl;
import com.GaldeRio.kekemeish.ui.projection.ResetAlipayPwdActivity;
import com.GaldeRio.kekemeish.ui.projection.SettingAlipayAccountActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 支付宝账号Presenter
 */
public class AlipayAccountPresenterCompl extends IBasePresenter<AlipayAccountControl.IAlipayAccountView>
        implements AlipayAccountControl.IAlipayAccountPresenter {
    public AlipayAccountPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void settingAlipayAccount(String zfb_name, String zfb, String pwd) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("zfb_name", zfb_name);
        params.put("zfb", zfb);
        params.put("pwd", pwd);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/savezfb");
        request.params(params).tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong(baseResponse.getMsg());
                        BaseApp.putInt("isPay", 1);
                        // setResult must run before finish, or the calling screen's
                        // onActivityResult will not receive 202. The isPay flag is written just
                        // before this, so it is already stored when that caller runs.
                        mActivity.setResult(202);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void getAlipayName() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/myzfbname");
        request.params(params).tag(this)
                .execute(new DialogCallback<AlipayAccountResponseDto>(mActivity, AlipayAccountResponseDto.class) {
                    @Override
                    public void onSuccess(AlipayAccountResponseDto alipayAccountResponseDto, Call call, Response response) {
                        mUiView.updateUi(alipayAccountResponseDto);
                    }
                });
    }

    @Override
    public void getCode(String telephone, int type) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("telephone", telephone);
        params.put("type", type);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/sendcode");
        request.params(params).tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void msgVerify(String telephone, String code, String pwd) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("telephone", telephone);
        params.put("code", code);
        params.put("pwd", pwd);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/checkpaypwdandcode");
        request.params(params).tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        Intent intent = new Intent(mActivity, SettingAlipayAccountActivity.class);
                        intent.putExtra("tag", 1);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void msgNumVerify(String telephone, String code, String bus_number) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("telephone", telephone);
        params.put("code", code);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/checkbusnumberandcode");
        request.params(params).tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        Intent intent = new Intent(mActivity, ResetAlipayPwdActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void editAlipayPwd(String pwd) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("pwd", pwd);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/changepaypwd");
        request.params(params).tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong(baseResponse.getMsg());
                        mActivity.finish();
                    }
                });
    }
}
