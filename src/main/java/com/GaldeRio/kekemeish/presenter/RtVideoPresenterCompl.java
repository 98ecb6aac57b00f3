/*
 * Implements the video presenter by turning each call into a form POST whose parameters start with
 * staff_id from the base presenter, followed by the method's own ids. Responses are parsed by
 * JsonCallback or DialogCallback. The list, notify, detail, avatar and like-count requests report
 * back through updateUI, while the join, exit, like and view-count requests discard their results.
 * Requests that update the screen are tagged with the activity, two are tagged with their own URL
 * string, and the rest carry no tag.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.RtVideoContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RtVideoPresenterCompl extends IBasePresenter<RtVideoContacts.RtVideoView> implements RtVideoContacts.RtVideoPresenter {
    public RtVideoPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void RtVideoList(Integer page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // page is sent exactly as the caller gives it, so the caller chooses which page to load.
        params.put("page", page);

        // This request is tagged with the activity, so it can be cancelled by that tag along with
        // the other screen requests. The parsed list goes to the single-argument updateUI.
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/webcastlist")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<RtVideoListResponse>(mActivity, RtVideoListResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RtVideoListResponse rtVideoListResponse, Request request, @Nullable Response response) {

                        mUiView.updateUI(rtVideoListResponse);
                    }
                });
    }

    @Override
    public void joinLive(String audience_id,String webcast_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("audience_id", audience_id);
        params.put("webcast_id", webcast_id);

        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/joinwebcast")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseResponse baseResponse, Request request, @Nullable Response response) {

                    }
                    // An empty override replaces whatever JsonCallback's inherited onError does
                    // for this request.
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                    }
                });
    }


    @Override
    public void exitLive(String audience_id,String webcast_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("audience_id", audience_id);
        params.put("webcast_id", webcast_id);

        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/exitwebcast")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseResponse baseResponse, Request request, @Nullable Response response) {

                    }
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                    }
                });
    }
    @Override
    public void rtVideoAlertMe(String webcast_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // The platform value is fixed at android; only webcast_id varies between calls.
        params.put("platform", "android");
        params.put("webcast_id", webcast_id);

        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/webcastnotify")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseResponse baseResponse, Request request, @Nullable Response response) {


                        // Calls the two-argument overload with no detail and no chat message, so
                        // the view must treat both nulls as a signal. The server's message is then
                        // shown as a long toast.
                        mUiView.updateUI(null, null);
                        ToastUtils.showLong(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getRtVideoDetail(String webcast_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("webcast_id", webcast_id);
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/webcastcnt")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<RtVideoDetailResponse>(RtVideoDetailResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RtVideoDetailResponse baseResponse, Request request, @Nullable Response response) {
                        // The view is updated only when the detail carries data. A response whose
                        // data is null leaves the screen as it was, with no message.
                        if ((baseResponse.getData() != null)) {
                            mUiView.updateUI(baseResponse, null);
                        }
                    }
                });
    }

    @Override
    public void getChatPersonalVatar(String sender, ChatMsgResponse chatBodyDto) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("sender", sender);
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/chatavatar")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<RtVideoDetailResponse>(RtVideoDetailResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RtVideoDetailResponse detailResponse, Request request, @Nullable Response response) {
                        // Unlike getRtVideoDetail, there is no getData() check here, so the view
                        // gets the response whatever its data field holds.
                        mUiView.updateUI(detailResponse, chatBodyDto);
                    }
                });
    }

    /**
     * 点赞数+1
     */
    @Override
    public void RtVideoLike(String audience_id, String webcast_id) {
        // The request carries no tag and both handlers are empty, so the view is not refreshed.
        // getVedioLikeNumber is the call that returns a count to the view.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("audience_id", audience_id);
        params.put("webcast_id", webcast_id);
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/addlikenumber")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseResponse baseResponse, Request request, @Nullable Response response) {

                    }
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                    }
                });
    }

    /**
     * 查询点赞数
     * @param audience_id
     * @param webcast_id
     */
    @Override
    public void getVedioLikeNumber(String audience_id, String webcast_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("audience_id", audience_id);
        params.put("webcast_id", webcast_id);

        // The response is parsed as RtVideoListResponse and sent to the same updateUI overload as
        // RtVideoList, so the view must tell the two apart by the response content. The tag is the
        // URL string rather than the activity, so only cancelling by that string stops the
        // request.
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/querylikenumber")
                .tag("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/querylikenumber")
                .params(params)
                .execute(new JsonCallback<RtVideoListResponse>(RtVideoListResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RtVideoListResponse baseResponse, Request request, @Nullable Response response) {
                        mUiView.updateUI(baseResponse);
                    }

                    // Because onError is empty, a failed query never reaches the view, which keeps
                    // showing its previous value.
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                    }
                });
    }

    /**
     * 阅读量+1
     */
    @Override
    public void incvodnumber(String  number) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // number is sent as a string under the key number; no conversion or check is made before
        // sending.
        params.put("number", number);

        // Like the like-count query, the request is tagged with its own URL, so cancelling by the
        // activity tag leaves it running.
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/incvodnumber")
                .tag("http://api.salon-app.example/kkmnew/public/index.php/sv309/webcast/incvodnumber")
                .params(params)
                .execute(new JsonCallback<RtVideoListResponse>(RtVideoListResponse.class) {
                    // The parsed response is not used, and onError is not overridden, so failures
                    // go to JsonCallback's inherited handling instead of an empty handler as in
                    // joinLive, exitLive and RtVideoLike.
                    @Override
                    public void onResponse(boolean isFromCache, RtVideoListResponse baseResponse, Request request, @Nullable Response response) {
                        }

                });
    }
}
