/*
 * Lists the store's mini programs page by page, and ends or deletes one of them. smallappList
 * posts the staff and store ids with a fixed page size and passes the parsed list to
 * mUiView.updataUi. endordelwxapp posts a wxapp id and an action code and finishes the activity on
 * success. Both methods use a DialogCallback built with mActivity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.SmallAppListResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.SmallAppManageControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class SmallAppPresenterCompl extends IBasePresenter<SmallAppManageControl.ISmallAppManageView> implements SmallAppManageControl.ISmallAppManagePersenter {
    public SmallAppPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Passes both the activity and the view to the base presenter, while the one-argument
     * constructor passes only the Activity.
     */
    public SmallAppPresenterCompl(Activity activity, SmallAppManageControl.ISmallAppManageView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void smallappList(int page) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        // The page size is fixed at 10, so callers change only the page number.
        params.put("perPage",10);
        params.put("page",page);
        PostRequest postRequest= OkHttpUtils.post(ContactsUrl.xcx_wxapplist).params(params);
        postRequest.execute(new DialogCallback<SmallAppListResponseDto>(mActivity,SmallAppListResponseDto.class) {
            @Override
            public void onSuccess(SmallAppListResponseDto smallAppListResponseDto, Call call, Response response) {
                mUiView.updataUi(smallAppListResponseDto);
            }
        });
    }


    /**
     * action is sent as given, so this one endpoint covers both ending and deleting. The screen
     * finishes on success without setting a result code.
     */
    @Override
    public void endordelwxapp(String wxapp_id,int action) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("wxapp_id", wxapp_id);
        params.put("action", action);
        PostRequest postRequest = OkHttpUtils.post(ContactsUrl.xcx_endordelwxapp).params(params);
        postRequest.execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseBean, Call call, Response response) {
                mActivity.finish();
            }
        });
    }
}
