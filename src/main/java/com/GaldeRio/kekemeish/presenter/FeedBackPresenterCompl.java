/*
 * Submits feedback text with optional images, pages through the current user's past feedback, and
 * loads one feedback entry by id. Each method posts form parameters keyed by the base presenter's
 * staff id under the name userid, and parses the reply with a DialogCallback bound to the
 * activity. A successful submit leaves the current screen for the finish screen. The list and
 * detail results are both passed to the view's updateUi overloads.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.FeedBackDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FeedBackResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.FeedBackControl;
import com.GaldeRio.kekemeish.ui.projection.FeedBackFinishActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈
 */

public class FeedBackPresenterCompl extends IBasePresenter<FeedBackControl.IFeedBack>
        implements FeedBackControl.IFeedBackPresenter {


    public FeedBackPresenterCompl(Activity activity) {
        super(activity);
    }

    public FeedBackPresenterCompl(Activity mActivity, FeedBackControl.IFeedBack mUiView) {
        super(mActivity, mUiView);
    }

    @Override
    public void insertFeedBack(String content, List<File> image) {
        HttpParams params = new HttpParams();

        // The staff id is sent under the name userid here, not staff_id as in the other presenters
        // in this package.
        params.put("userid", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("content", content);
        // Each file gets its own key by index, so three images become image_0, image_1 and
        // image_2; an empty list sends only the user, store and text fields.
        if (image.size() > 0) {
            for (int i = 0; i < image.size(); i++) {
                params.put("image_" + i, image.get(i));
            }
        }

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/ucenter/insertopinion")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The server's message is shown, then the finish screen is started and
                        // this activity finished, so pressing back from the finish screen does not
                        // return to the filled-in form.
                        ToastUtils.showLong(baseResponse.getMsg());
                        Intent intent = new Intent(mActivity, FeedBackFinishActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void feedBackList(int page) {
        HttpParams params = new HttpParams();

        params.put("userid", getStaff_id());
        // Page size is fixed at 10; only page changes between calls.
        params.put("perPage", 10);
        params.put("page", page);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/ucenter/opinionlist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FeedBackResponseDto>(mActivity, FeedBackResponseDto.class) {
                    @Override
                    public void onSuccess(FeedBackResponseDto feedBackResponseDto, Call call, Response response) {
                        mUiView.updateUi(feedBackResponseDto);
                    }
                });
    }

    @Override
    public void feedBackDetails(String opinion_id) {
        HttpParams params = new HttpParams();

        params.put("userid", getStaff_id());
        // Only the user and the entry id are sent; no store_id or paging goes with the detail
        // lookup.
        params.put("opinion_id", opinion_id);

        OkHttpUtils.post("https://app.example/kkmnew/public/sv325/ucenter/opinioncnt")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<FeedBackDetailsResponseDto>(mActivity, FeedBackDetailsResponseDto.class) {
                    @Override
                    public void onSuccess(FeedBackDetailsResponseDto feedBackDetailsResponseDto, Call call, Response response) {
                        mUiView.updateUi(feedBackDetailsResponseDto);
                    }
                });
    }
}
