/*
 * Drives the staff management screens: listing staff by page, loading rank options, loading one
 * staff record, and adding or editing a staff member. Every method builds HttpParams, posts to one
 * staff endpoint and, on success, calls an overload of the view's upDateUi chosen by the parsed
 * response type. The add and edit calls use the no-argument overload, so their parsed BaseResponse
 * is dropped. The view and activity come from the base presenter, set through whichever
 * constructor is used.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.AddStaffRankResponseDto;
import com.GaldeRio.kekemeish.bean.response.StaffInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StaffManageControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StaffManagePresenterCompl extends IBasePresenter<StaffManageControl.IStaffManageView>
        implements StaffManageControl.IStaffManagePresenter {
    /**
     * Hands the view to the base presenter together with the activity; the one-argument
     * constructor below passes only the activity.
     */
    public StaffManagePresenterCompl(Activity activity, StaffManageControl.IStaffManageView uiView) {
        super(activity, uiView);
    }

    public StaffManagePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStaffList(int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // The page number is sent as given; this method neither checks nor clamps it.
        params.put("page", page);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/stafflist")
                .params(params)
                .execute(new DialogCallback<StaffListResponseDto>(mActivity, StaffListResponseDto.class) {
                    @Override
                    public void onSuccess(StaffListResponseDto staffListResponseDto, Call call, Response response) {
                        mUiView.upDateUi(staffListResponseDto);
                    }
                });
    }

    @Override
    public void getStaffRank() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // The response type is AddStaffRankResponseDto, so this result lands in the upDateUi
        // overload taking rank data, separate from the list overload.
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/staffranklist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<AddStaffRankResponseDto>(mActivity, AddStaffRankResponseDto.class) {
                    @Override
                    public void onSuccess(AddStaffRankResponseDto addStaffRankResponseDto, Call call, Response response) {
                        mUiView.upDateUi(addStaffRankResponseDto);
                    }
                });

    }

    /**
     * Creates a staff member in the store from getStore_id. Sex is sent as an int, and both the
     * rank value and its display name are posted as given.
     */
    @Override
    public void insertstaff(String staff_name, int staff_sex, String telephone, String staff_rank, String staffrankname) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("staff_name", staff_name);
        params.put("staff_sex", staff_sex);
        params.put("telephone", telephone);
        params.put("staff_rank", staff_rank);
        params.put("staffrankname", staffrankname);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/insertstaff")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The no-argument upDateUi signals completion; the BaseResponse body is
                        // not read.
                        mUiView.upDateUi();
                    }
                });

    }

    @Override
    public void getStaffinfo(String id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // id is the record to load; staff_id comes from getStaff_id as in the other requests here.
        params.put("id", id);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/getstaff")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<StaffInfoResponse>(mActivity, StaffInfoResponse.class) {
                    @Override
                    public void onSuccess(StaffInfoResponse staffInfoResponse, Call call, Response response) {
                        mUiView.upDateUi(staffInfoResponse);
                    }
                });
    }

    /**
     * Saves edits to the record named by id; unlike insertstaff it sends no store_id, only the
     * record id.
     */
    @Override
    public void changeStaffInfo(String id, String staff_name, int staff_sex, String telephone, String staff_rank, String staffrankname) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("id", id);
        params.put("staff_name", staff_name);
        params.put("staff_sex", staff_sex);
        params.put("telephone", telephone);
        params.put("staff_rank", staff_rank);
        params.put("staffrankname", staffrankname);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/staff/savestaff")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.upDateUi();
                    }
                });
    }
}
