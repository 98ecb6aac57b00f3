/*
 * Creates, lists, inspects and deletes red packets for the current staff and store, using endpoint
 * constants from ContactsUrl. Each method posts HttpParams through a DialogCallback bound to the
 * activity. The two list calls pass their DTO to the view's updateUI, deletion calls the
 * no-argument updateUI, and creation shows the server message and closes the activity with result
 * code 200. None of these requests sets a tag.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.RedEnvelopeContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class RedEnveLopePresenterCompl extends IBasePresenter<RedEnvelopeContacts.IRedEnveLopeView> implements RedEnvelopeContacts.IRedEnveLopePresenter {

    public RedEnveLopePresenterCompl(Activity activity) {
        super(activity);
    }

    /**
     * money, number and start_time are strings sent exactly as given, with no parsing or range
     * check here.
     */
    @Override
    public void sendRedEnveLop(String money, String number, String start_time, String content) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("money",money);
        params.put("number",number);
        params.put("start_time",start_time);
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the
        // txt_hint_sentiment string resource. For example, content "" sends that resource text,
        // while content "Thanks" sends "Thanks".
        params.put("content",TextUtils.isEmpty(content)?mActivity.getString(R.string.txt_hint_sentiment):content);
        OkHttpUtils.post(ContactsUrl.INSERT_REDPACKET_URL)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        // Result code 200 is set before finish so the caller receives it when this
                        // activity closes, after the server message toast has been queued.
                        mActivity.setResult(200);
                        mActivity.finish();
                    }
                });
    }

    /**
     * page and type are passed through, and no perPage is sent, unlike redEnvelopGetList, which
     * fixes it at 10.
     */
    @Override
    public void redEnvelopList(int page, int type) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("page",page);
        params.put("type",type);
        OkHttpUtils.post(ContactsUrl.REDPACKETLIST_URL)
                .params(params)
                .execute(new DialogCallback<RedEnvelopResponse>(mActivity,RedEnvelopResponse.class) {
                    @Override
                    public void onSuccess(RedEnvelopResponse redEnvelopResponse, Call call, Response response) {
                        mUiView.updateUI(redEnvelopResponse);
                    }
                });
    }

    /**
     * Lists entries for one redpacket_id ten per page, identified by staff id but not store id.
     */
    @Override
    public void redEnvelopGetList(String redpacket_id, int page) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("redpacket_id",redpacket_id);
        params.put("page",page);
        params.put("perPage",10);

        OkHttpUtils.post(ContactsUrl.REDPACKETCUSTOMLIST_URL)
                .params(params)
                .execute(new DialogCallback<RedEnvelopGetListBean>(mActivity,RedEnvelopGetListBean.class) {
                    @Override
                    public void onSuccess(RedEnvelopGetListBean redEnvelopGetListBean, Call call, Response response) {
                        mUiView.updateUI(redEnvelopGetListBean);
                    }
                });
    }

    @Override
    public void deleteRedPackage(String redpacket_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("redpacket_id",redpacket_id);

        OkHttpUtils.post(ContactsUrl.DELETEREDPACKET_URL)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // A successful delete gives the view no data, only the no-argument
                        // updateUI.
                        mUiView.updateUI();
                    }
                });
    }
}
