/*
 * Fetches message-center data: a summary, paged store messages, paged system messages, one system
 * message's detail and a paged list from ContactsUrl.mbc_message_list. Each method posts its
 * parameters tagged with the activity through a DialogCallback and forwards the response DTO to
 * the view's updateUI overload for that DTO type. Store messages and the mbc list share
 * PushStoreMsgResponseDto, so both land in the same overload. Ids come either from BaseApp.sp with
 * a -1 default or from the base presenter's getStaff_id and getStore_id.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.PushMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.SystemMsgDetailResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.PushMsgContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PushMsgPresenterCompl extends IBasePresenter<PushMsgContacts.PushMsgView> implements PushMsgContacts.PushMsgPresenter{

    public PushMsgPresenterCompl(Activity activity) {
        super(activity);
    }

    @Override
    public void getMsgCenter() {
        HttpParams params = new HttpParams();
        // store_id and staff_id are read with -1 as the default passed to getInt, so a missing
        // value is sent as -1 rather than omitted.
        params.put("store_id", BaseApp.sp.getInt("store_id",-1));
        params.put("staff_id",BaseApp.sp.getInt("staff_id",-1));
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/ucenter/message")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<PushMsgResponseDto>(mActivity, PushMsgResponseDto.class) {
                    @Override
                    public void onSuccess(PushMsgResponseDto pushMsgResponseDto, Call call, Response response) {
                        mUiView.updateUI(pushMsgResponseDto);
                    }
                });

    }

    /**
     * Pages by a lastId cursor rather than a page number; type is a string passed through
     * unchanged.
     */
    @Override
    public void getStoreMsg(Integer perPage, Integer lastId,String type) {
        HttpParams params = new HttpParams();
        params.put("store_id", BaseApp.sp.getInt("store_id",-1));
        params.put("staff_id",BaseApp.sp.getInt("staff_id",-1));
        params.put("perPage",perPage);
        params.put("type",type);
        // A lastId of -1 leaves the key out of the request; for example, lastId 37 adds lastId=37.
        // lastId is unboxed for this comparison, so a null Integer throws NullPointerException
        // here.
        if (lastId!=-1) {
            params.put("lastId",lastId);
        }

        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/ucenter/storemessage")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<PushStoreMsgResponseDto>(mActivity, PushStoreMsgResponseDto.class) {
                    @Override
                    public void onSuccess(PushStoreMsgResponseDto pushStoreMsgResponseDto, Call call, Response response) {
                        mUiView.updateUI(pushStoreMsgResponseDto);
                    }
                });
    }

    /**
     * Unlike getStoreMsg, this method sends lastId for every value, including -1, and it takes
     * staff_id from getStaff_id instead of BaseApp.sp.
     */
    @Override
    public void getSystemMsg(Integer perPage, Integer lastId) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("perPage",perPage);
        params.put("lastId",lastId);

        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/ucenter/sysmessage")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<PushSystemMsgResponseDto>(mActivity,PushSystemMsgResponseDto.class) {
                    @Override
                    public void onSuccess(PushSystemMsgResponseDto pushSystemMsgResponseDto, Call call, Response response) {
                        mUiView.updateUI(pushSystemMsgResponseDto);
                    }
                });

    }

    /**
     * Requests the body of one system message identified by news_id, with staff_id read from
     * BaseApp.sp with a -1 default.
     */
    @Override
    public void getSystemDetail(Integer staff_id, Integer news_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id",BaseApp.sp.getInt("staff_id",-1));
        params.put("news_id",news_id);
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/ucenter/sysmessagecnt")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<SystemMsgDetailResponseDto>(mActivity,SystemMsgDetailResponseDto.class) {
                    @Override
                    public void onSuccess(SystemMsgDetailResponseDto systemMsgDetailResponseDto, Call call, Response response) {
                        mUiView.updateUI(systemMsgDetailResponseDto);
                    }
                });
    }

    /**
     * Pages by page number with a fixed page size of 10, and its result reuses the store-message
     * DTO and updateUI overload.
     */
    @Override
    public void mbcMsgList(int page) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("page",page);
        params.put("perPage",10);
        OkHttpUtils.post(ContactsUrl.mbc_message_list)
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<PushStoreMsgResponseDto>(mActivity,PushStoreMsgResponseDto.class) {
                    @Override
                    public void onSuccess(PushStoreMsgResponseDto pushStoreMsgResponseDto, Call call, Response response) {
                        mUiView.updateUI(pushStoreMsgResponseDto);
                    }
                });
    }
}
