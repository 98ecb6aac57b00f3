/*
 * Presenter for the withdrawal screen. getWithDrawData quietly loads withdrawal info through
 * JsonCallback, and applyWithDrawal submits a request behind DialogCallback tied to mActivity.
 * Both send staff_id and store_id from the base presenter. Both hand the parsed WithDrawalResponse
 * to the same updateUI method, so the view receives the loaded data and the apply result in one
 * place. Only the apply call reports failures to the view, through showError.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.WithDrawalResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.WithdrawalContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class WithDrawalPresenterCompl extends IBasePresenter<WithdrawalContacts.IWithdrawalView> implements WithdrawalContacts.IWithdrawalPresenter {

    public WithDrawalPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getWithDrawData() {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());

        OkHttpUtils.post("http://app.service.example/api/public/sv325/ucenter/withdraw")//
                .tag(mActivity)//
                .params(params)//
                .execute(new JsonCallback<WithDrawalResponse>(WithDrawalResponse.class) {
                    @Override
                    public void onSuccess(WithDrawalResponse withDrawalResponse, Call call, Response response) {
                        // There is no null check here, so whatever the callback delivers reaches
                        // the view as is.
                        mUiView.updateUI(withDrawalResponse);
                    }
                });
    }

    @Override
    public void applyWithDrawal(int type,String ali_id,String ali_name,String money,String pwd) {

        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("type",type);
        params.put("ali_id",ali_id);
        params.put("ali_name",ali_name);
        params.put("money",money);
        params.put("pwd",pwd);


        // Unlike the load request, this one has no tag and uses https. money is sent as the
        // caller's string, without parsing.
        OkHttpUtils.post("https://app.service.example/api/public/sv325/ucenter/applywithdraw")//
                .params(params)//
                .execute(new DialogCallback<WithDrawalResponse>(mActivity,WithDrawalResponse.class)
                {
                    @Override
                    public void onSuccess(WithDrawalResponse withDrawalResponse, Call call, Response response) {
                            mUiView.updateUI(withDrawalResponse);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        // super runs first, so DialogCallback finishes its own error handling
                        // before the view shows the exception message.
                        super.onError(call, e);
                        mUiView.showError(e.getMessage());
                    }
                });




    }


}
