/*
 * Loads one staff member's details for a details screen and deletes that member, both through POST
 * requests to the staff endpoints. Each method fills HttpParams with ids from the base presenter
 * plus the given record id. It then posts the request with a DialogCallback that parses the body
 * into a typed object, and acts only in onSuccess. Details go to the view's updataUi, while a
 * delete closes the screen with a result code.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StaffDeteilsControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StaffDetailsPresenterCompl extends IBasePresenter<StaffDeteilsControl.IStaffDetailsView>
        implements StaffDeteilsControl.IStaffDetailsPersenter {
    public StaffDetailsPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void StaffDetails(String id) {
        HttpParams params = new HttpParams();
        params.put("store_id",getStore_id());
        params.put("staff_id",getStaff_id());
        params.put("id",id);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/staffcnt")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<StaffDetailsDto>(mActivity,StaffDetailsDto.class) {
                    @Override
                    public void onSuccess(StaffDetailsDto staffDetailsDto, Call call, Response response) {
                        mUiView.updataUi(staffDetailsDto);
                    }
                });
    }

    @Override
    public void deleteStaff(String id) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("id",id);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/delstaff")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        //员工已删除，返回结果码后关闭页面
                        mActivity.setResult(167);
                        // setResult has to come before finish, because the result is handed to the
                        // calling activity when this one finishes; the caller sees code 167 in its
                        // onActivityResult.
                        mActivity.finish();
                    }
                });
    }
}
