/*
 * Requests the staff member's own page details and passes them to the view. mypage posts the staff
 * and store IDs from the base presenter, parses the reply as StaffDetailsDto under a
 * DialogCallback bound to the Activity, and forwards it to updateUI.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.MyPageControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MyPagepresenterCompl extends IBasePresenter<MyPageControl.IMyPageView> implements MyPageControl.IMyPresenter {
    /**
     * This constructor passes no view to the base class; the other one supplies it up front, and
     * the success callback reads mUiView only when the reply arrives.
     */
    public MyPagepresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public MyPagepresenterCompl(Activity activity, MyPageControl.IMyPageView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void mypage() {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/ucenter/mypage").params(params).tag(this).execute(new DialogCallback<StaffDetailsDto>(mActivity,StaffDetailsDto.class) {
            @Override
            public void onSuccess(StaffDetailsDto staffDetailsDto, Call call, Response response) {
                mUiView.updateUI(staffDetailsDto);
            }
        });
    }
}
