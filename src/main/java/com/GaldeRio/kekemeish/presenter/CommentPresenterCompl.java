/*
 * Loads comment data for the view by sending form-encoded POST requests through OkHttpUtils and
 * passing each parsed reply to mUiView. Each request carries the staff id from the base presenter
 * and is tagged with this presenter. The two list requests feed updateUI with a CommentListDto.
 * The two detail requests feed updateCommentCnt with an OrderEvaluateDetailsRespone. Three of the
 * four callbacks also handle a service error by placing the inherited serviceError view over the
 * activity's content.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.CommentControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class CommentPresenterCompl extends IBasePresenter<CommentControl.ICommnentView> implements CommentControl.ICommentPresenter {


    public CommentPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getCommentList(final String lastId, int status, int type) {

        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("lastId", lastId);
        params.put("status", status);
        params.put("type", type);
        // Tagging with this lets the library cancel the request by this presenter's tag.
        // DialogCallback parses the body into CommentListDto before onSuccess runs.
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/reputation/commentlist").params(params).tag(this).execute(new DialogCallback<CommentListDto>(mActivity,CommentListDto.class) {

            @Override
            public void onSuccess(final CommentListDto commentListDto, final Call call, final Response response) {

                mUiView.updateUI(commentListDto);

            }

            @Override
            public void onServiceError() {
                super.onServiceError();
                mActivity.addContentView(serviceError,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void getCommentCnt(String comment_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("comment_id", comment_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/reputation/commentcnt").params(params).tag(this).execute(new DialogCallback<OrderEvaluateDetailsRespone>(mActivity,OrderEvaluateDetailsRespone.class) {
            @Override
            public void onSuccess(OrderEvaluateDetailsRespone orderEvaluateDetailsRespone, Call call, Response response) {
                mUiView.updateCommentCnt(orderEvaluateDetailsRespone);
            }

            @Override
            public void onServiceError() {
                super.onServiceError();
                mActivity.addContentView(serviceError,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void getOrderCommentCnt(int order_id, int yuyue_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("order_id", order_id);

        params.put("yuyue_id", yuyue_id);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/order/commentcnt").params(params).tag(this).execute(new DialogCallback<OrderEvaluateDetailsRespone>(mActivity,OrderEvaluateDetailsRespone.class) {
            @Override
            public void onSuccess(OrderEvaluateDetailsRespone orderEvaluateDetailsRespone, Call call, Response response) {
                mUiView.updateCommentCnt(orderEvaluateDetailsRespone);
            }

        });
    }

    @Override
    public void getProjectComment(String item_id, final String lastId) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("item_id", item_id);
        params.put("perPage", 20);
        params.put("lastId", lastId);
        OkHttpUtils.post("http://app.server.example/kkmnew/public/sv325/item/itemcommentlist").params(params).tag(this).execute(new DialogCallback<CommentListDto>(mActivity,CommentListDto.class) {

            @Override
            public void onSuccess(final CommentListDto commentListDto, final Call call, final Response response) {

                mUiView.updateUI(commentListDto);
            }

            @Override
            public void onServiceError() {
                super.onServiceError();
                mActivity.addContentView(serviceError,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
