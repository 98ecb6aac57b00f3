/*
 * Loads the already-ordered item list for the current staff and store, and submits a new item
 * order. getProjectList passes its response DTO to the view for display. projectSort posts the
 * chosen ids and, on success, shows the server message, sets result code 155 and finishes the
 * activity, so the screen that started it receives 155. Both requests are tagged with the
 * presenter and use DialogCallback with the activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ProjectSortControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectSortPresenterCompl extends IBasePresenter<ProjectSortControl.IProjectSortView> implements ProjectSortControl.IProjectSortPresenter {

    /**
     * This constructor hands the view to the base class when the presenter is created; the
     * single-argument constructor below does not pass a view.
     */
    public ProjectSortPresenterCompl(Activity activity, ProjectSortControl.IProjectSortView mUiView) {
        super(activity, mUiView);
    }

    public ProjectSortPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getProjectList(int perPage, int page, int type) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("perPage",perPage);
        params.put("page",page);
        params.put("type",type);

        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/sorteditemlist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ProjectResponseDto>(mActivity,ProjectResponseDto.class) {
                    @Override
                    public void onSuccess(ProjectResponseDto baseResponse, Call call, Response response) {
                        mUiView.upDataUi(baseResponse);
                    }
                });
    }

    /**
     * item_ids is sent exactly as the caller formatted it, with no splitting or validation here,
     * together with the staff id.
     */
    @Override
    public void projectSort(String item_ids) {
        HttpParams params=new HttpParams();
            params.put("staff_id",getStaff_id());
            params.put("item_ids",item_ids);

        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/sortitem")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The server's own message is shown as a long toast before the screen
                        // closes.
                        ToastUtils.showLong(baseResponse.getMsg());
                        // setResult is called before finish so that result code 155 is part of
                        // what the finishing activity returns to its caller.
                        mActivity.setResult(155);
                        mActivity.finish();



                    }
                });
    }
}
