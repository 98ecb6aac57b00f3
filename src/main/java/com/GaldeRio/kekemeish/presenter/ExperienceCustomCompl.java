/*
 * Requests the customer list behind an experience card, a miaosha activity or a qianggou activity,
 * one page at a time, and hands each parsed ExperienceCustomResponseDto to the bound view through
 * updateUI. Every method builds form parameters from the staff and store ids kept by the base
 * presenter plus the caller's id, type, newold and page. It posts them to its own endpoint and
 * lets a DialogCallback parse the reply. All three share the same response type and view callback,
 * so the view cannot tell from the result which endpoint produced it.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ExperienceCustomResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ExperienceCustomControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ExperienceCustomCompl extends IBasePresenter<ExperienceCustomControl.IExperienceCustomView> implements ExperienceCustomControl.IExperienceCustomPresenter {

    public ExperienceCustomCompl(Activity activity) {
        super(activity);
    }

    /**
     * The two-argument form hands both the activity and the view to the base presenter, which
     * supplies the mActivity and mUiView used by the callbacks below.
     */
    public ExperienceCustomCompl(Activity mActivity, ExperienceCustomControl.IExperienceCustomView mUiView) {
        super(mActivity, mUiView);
    }

    @Override
    public void expercardCtmInfo(final String expercard_id, final int type, int newold, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("expercard_id",expercard_id);
        params.put("type",type);
        params.put("newold",newold);
        // Page size is fixed at 10 in all three requests here, so callers move through results
        // only by changing page.
        params.put("perPage", 10);
        params.put("page",page);
        // The request is tagged with this presenter, so it can be cancelled by that tag together
        // with the other requests sent from here.
        OkHttpUtils.post(ContactsUrl.EXPERCARD_CTMINFO)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ExperienceCustomResponseDto>(mActivity,ExperienceCustomResponseDto.class) {
                    @Override
                    public void onSuccess(ExperienceCustomResponseDto experienceCustomResponseDto, Call call, Response response) {
                        // Only the success path is overridden; failures fall to DialogCallback's
                        // own handling and the view is not told.
                        mUiView.updateUI(experienceCustomResponseDto);
                    }
                });
    }

    @Override
    public void flashNewOldInfo(final String miaosha_id, final int type, int newold, int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // The activity id travels as miaosha_id instead of expercard_id; otherwise the parameter
        // set matches expercardCtmInfo.
        params.put("miaosha_id",miaosha_id);
        params.put("type",type);
        params.put("newold",newold);
        params.put("perPage", 10);
        params.put("page",page);
        OkHttpUtils.post(ContactsUrl.MIAOSHACTMINFO)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ExperienceCustomResponseDto>(mActivity,ExperienceCustomResponseDto.class) {
                    @Override
                    public void onSuccess(ExperienceCustomResponseDto experienceCustomResponseDto, Call call, Response response) {
                        mUiView.updateUI(experienceCustomResponseDto);
                    }
                });
    }

    @Override
    public void qianggouCtmInfo(final String qianggou_id, final int type, int newold, int page) {
        HttpParams params = new HttpParams();
        // Unlike the other two requests, no store_id is sent; only the staff id identifies the
        // caller.
        params.put("staff_id", getStaff_id());
        params.put("qianggou_id",qianggou_id);
        params.put("type",type);
        params.put("newold",newold);
        params.put("perPage", 10);
        params.put("page",page);
        OkHttpUtils.post(ContactsUrl.QIANGGOUCTMINFO)
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ExperienceCustomResponseDto>(mActivity,ExperienceCustomResponseDto.class) {
                    @Override
                    public void onSuccess(ExperienceCustomResponseDto experienceCustomResponseDto, Call call, Response response) {
                        mUiView.updateUI(experienceCustomResponseDto);
                    }
                });
    }
}
