/*
 * Makes the Double Eleven network calls for one store and hands the results to the view. Each
 * request is a POST whose path joins a ContactsUrl base with the store id and, for some calls,
 * further segments, and each is tagged with the hosting activity. Replies are either parsed as a
 * JSON object whose data field is read directly, or turned into a typed object by JsonCallback.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * //双十一
 */

public class DoubleElevenPresenterCompl extends IBasePresenter<DoubleElevenControl.IDoubleElevenView> implements DoubleElevenControl.IDoubleElevenPresenter {

    public DoubleElevenPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void updateStoreActivityStatus(int status) {
        // For store id 15 and status 1, the path ends in 15/1.
        OkHttpUtils.post(ContactsUrl.UPDATESTOREACTIVITYSTATUS + getStore_id() + "/" + status)
                .tag(mActivity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If the body is not a JSON object, the view is not called, so the
                            // screen keeps its last state.
                            return;
                        }
                        // A missing or non-numeric data field gives 2, which the view treats as
                        // off.
                        int data = json.optInt("data", 2);

                        mUiView.updateStoreActivityStatus(data);
                    }
                });
    }

    @Override
    public void getStoreActivityInfo() {
        OkHttpUtils.post(ContactsUrl.GETSTOREACTIVITYINFO + getStore_id())
                .tag(mActivity)
                .execute(new JsonCallback<DoubleElevenInfo>(DoubleElevenInfo.class) {

                    @Override
                    public void onSuccess(DoubleElevenInfo doubleElevenInfo, Call call, Response response) {
                        // Passed on unchanged; the view checks the data field for null.
                        mUiView.getStoreActivityInfo(doubleElevenInfo);
                    }
                });
    }

    @Override
    public void getDoubleElevenPoster() {
        OkHttpUtils.post(ContactsUrl.GETDOUBLEELEVENPOSTER + getStore_id())
                .tag(mActivity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = null;
                        String data = "";
                        try {
                            json = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // A missing data field gives an empty string to posterQRcode.
                        data = json.optString("data", "");
                        mUiView.posterQRcode(data);

                    }
                });
    }

    @Override
    public void recordDoubleElevenActivity() {
        HttpParams params = new HttpParams();
        // The path adds the staff id and a fixed 3 after the store id. Nothing is done with the
        // reply.
        OkHttpUtils.post(ContactsUrl.RECORDDOUBLEELEVENACTIVITY + getStore_id() + "/" + getStaff_id() + "/3")
                .tag(mActivity)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

                    }
                });
    }
}
