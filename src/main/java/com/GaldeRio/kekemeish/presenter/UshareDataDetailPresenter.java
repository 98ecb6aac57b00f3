/*
 * Loads detail data for one ushare entry in three ways and reports each result through an overload
 * of the view's updateUI. getHelpDetailInfo and getNewOldDetail post to different endpoints and
 * both parse into UshareDetailResponse. The first filters by status, buydate, surplustime and
 * ctmstaffstatus, the second by newold. getHelpCustomList sends the entry id under the key id and
 * parses into UshareCustomResponse. All URLs come from ContactsUrl, and none of the requests sets
 * a tag.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.IUshareControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class UshareDataDetailPresenter extends IBasePresenter<IUshareControl.IUshareDataDetailView> implements IUshareControl.IUshareDataDetailPresenter {

    public UshareDataDetailPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getHelpDetailInfo(String ushare_id,int type,int status,int perPage,int page,String buydate,String surplustime,int ctmstaffstatus) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("ushare_id",ushare_id);
        params.put("type",type);
        params.put("status",status);
        params.put("perPage",perPage);
        params.put("page",page);
        params.put("buydate",buydate);
        params.put("surplustime",surplustime);
        params.put("ctmstaffstatus",ctmstaffstatus);
        // No tag is set on these requests, so tag-based cancellation does not reach them.
        OkHttpUtils.post(ContactsUrl.USHARE_HELP_INFO)
                .params(params)
                .execute(new DialogCallback<UshareDetailResponse>(mActivity,UshareDetailResponse.class) {
                    @Override
                    public void onSuccess(UshareDetailResponse ushareDetailResponse, Call call, Response response) {
                        // Both detail queries end in the same updateUI overload, so the view
                        // cannot tell from the call which query produced the data.
                        mUiView.updateUI(ushareDetailResponse);
                    }
                });
    }


    @Override
    public void getNewOldDetail(String ushare_id,int type,int newold,int perPage,int page) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("ushare_id",ushare_id);
        params.put("type",type);
        params.put("newold",newold);
        params.put("perPage",perPage);
        params.put("page",page);
        OkHttpUtils.post(ContactsUrl.USHARE_CTM_INFO)
                .params(params)
                .execute(new DialogCallback<UshareDetailResponse>(mActivity,UshareDetailResponse.class) {
                    @Override
                    public void onSuccess(UshareDetailResponse ushareDetailResponse, Call call, Response response) {
                        mUiView.updateUI(ushareDetailResponse);
                    }
                });
    }

    @Override
    public void getHelpCustomList(String ushare_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        // The ushare id goes under the key id here, not ushare_id as in the other two methods.
        params.put("id",ushare_id);

        OkHttpUtils.post(ContactsUrl.USHARE_HELP_CUSTOM_LIST)
                .params(params)
                .execute(new DialogCallback<UshareCustomResponse>(mActivity,UshareCustomResponse.class) {
                    @Override
                    public void onSuccess(UshareCustomResponse ushareCustomResponse, Call call, Response response) {
                        // updateUI is overloaded, and this call selects the version that takes
                        // UshareCustomResponse.
                        mUiView.updateUI(ushareCustomResponse);
                    }
                });
    }
}
