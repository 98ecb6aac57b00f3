/*
 * Loads comments about one staff member, with paging driven by a lastId value. staffCommentList
 * posts staff_id, id and lastId. On success it passes the CommentListDto to mUiView.updateUi, and
 * on a service error it lays the callback's serviceError view over the whole activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StaffCommentControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class StaffCommentPresenterCompl extends IBasePresenter<StaffCommentControl.IStaffCommentView> implements StaffCommentControl.IStaffCommentPresenter {
    public StaffCommentPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Passes both the activity and the view to the base presenter, while the one-argument
     * constructor passes only the Activity.
     */
    public StaffCommentPresenterCompl(Activity activity, StaffCommentControl.IStaffCommentView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void staffCommentList(String id, String lastId) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("id",id);
        params.put("lastId",lastId);
        // Tagging the request with this presenter lets OkHttpUtils cancel it by that tag.
        PostRequest postRequest= OkHttpUtils.post("http://app.backend.example/kkmnew/public/sv325/staff/commentlist").params(params).tag(this);
        postRequest.execute(new DialogCallback<CommentListDto>(mActivity,CommentListDto.class) {
            @Override
            public void onSuccess(CommentListDto commentListDto, Call call, Response response) {
                mUiView.updateUi(commentListDto);
            }

            @Override
            public void onServiceError() {
                super.onServiceError();
               mActivity.addContentView(serviceError,new ViewGroup.LayoutParams(-1,-1));
            }
        });
    }
}
