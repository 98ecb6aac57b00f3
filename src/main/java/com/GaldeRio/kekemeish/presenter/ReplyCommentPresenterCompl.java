/*
 * Sends a staff reply to a comment and closes the reply screen on success. ReplyComment posts the
 * comment id, the reply target and the text, along with the staff and store ids. The
 * DialogCallback then sets result code 152, finishes the activity and shows the server's message
 * in a toast.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ReplyCommentControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ReplyCommentPresenterCompl extends IBasePresenter implements ReplyCommentControl.IReplyCommentPresenter {

    public ReplyCommentPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void ReplyComment(String comment_id, String reply_to, String content) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        // reply_id carries the same value as staff_id, so the reply is credited to the staff
        // member who makes the request.
        params.put("reply_id",getStaff_id());
        params.put("comment_id",comment_id);
        params.put("reply_to",reply_to);
        params.put("content",content);
        // Tagging the request with this presenter lets OkHttpUtils cancel it by that tag.
        PostRequest request= OkHttpUtils.post("http://app.backend.example/kkmnew/public/sv325/reputation/publishreply").params(params).tag(this);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse response, Call call, Response responses) {
                // Result code 152 is set before finish so that the calling activity receives it.
                mActivity.setResult(152);
                mActivity.finish();
                ToastUtils.showShort(response.getMsg());
            }
        });
    }
}
