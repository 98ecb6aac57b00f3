/*
 * Handles account-level actions for a help screen: checking the app version, uploading a profile
 * photo, uploading an image to a URL the caller chooses, and fetching share details for a goods
 * id. Each method posts its parameters asynchronously, tagged with the activity. On success it
 * updates the view, shared storage, an EventBus subscriber or a toast. What the version check does
 * with its result depends on which activity owns the presenter.
 */
package com.GaldeRio.kekemeish.presenter;

import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.CheckVersionResponse;
import com.GaldeRio.kekemeish.bean.response.ImgResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.SharePasswordResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.HelpContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.AppInfoProvider;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.VersionUpdateUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HelpPresenterCompl extends IBasePresenter<HelpContacts.IHelpView> implements HelpContacts.IHelpPresenter {

    public HelpPresenterCompl(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void versionUpdate() {
        HttpParams params = new HttpParams();
        // The staff id is read straight from BaseApp.sp with a default of -1, so a missing value
        // is sent as -1 rather than going through getStaff_id.
        params.put("staff_id", BaseApp.sp.getInt("staff_id", -1));
        params.put("platform", "android");
        // The installed version name is sent so the server can compare it with the current
        // release.
        params.put("version", AppInfoProvider.getVersionName(mActivity));
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/sv325/ucenter/checkversion")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<CheckVersionResponse>(CheckVersionResponse.class) {
                    @Override
                    public void onSuccess(CheckVersionResponse checkVersionResponse, Call call, Response response) {
                        // When the presenter belongs to HomeActivity, VersionUpdateUtils handles
                        // the result directly and the view is never called. For any other
                        // activity, the response goes to the view's updateUI.
                        if (mActivity instanceof HomeActivity) {
                            VersionUpdateUtils versionUpdateUtils = new VersionUpdateUtils(mActivity);
                            versionUpdateUtils.updateVersion(checkVersionResponse);
                        } else {
                            mUiView.updateUI(checkVersionResponse);
                        }
                    }
                });
    }

    @Override
    public void uploadPicture(File file) {
        HttpParams params = new HttpParams();
        // A File value in HttpParams is sent as a file part named photo in the POST body.
        params.put("photo", file);
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/sv325/ucenter/savephoto")
                .tag(mActivity)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The local path of the uploaded file is posted on the default EventBus,
                        // so any subscriber to DataStringEvent can show the new photo without a
                        // new download. The toast with the server message comes after that.
                        EventBus.getDefault().post(new DataStringEvent(file.getAbsolutePath()));
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                });

    }

    @Override
    public void upLoadPicture(String url, HttpParams params) {
        OkHttpUtils.post(url)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<ImgResponse>(ImgResponse.class) {
                    @Override
                    public void onSuccess(ImgResponse imgResponse, Call call, Response response) {
                        // The cached store photo is changed only when the URL equals
                        // CHANGE_STORE_LOGO_PIC and the response has data. Any other URL only
                        // shows the server message.
                        if (url.equals(ContactsUrl.CHANGE_STORE_LOGO_PIC) && imgResponse.getData() != null) {
                            // A non-empty image path other than photo/default.jpg is stored as it
                            // is. An empty path, or exactly photo/default.jpg, is stored as
                            // photo/default_store.jpg instead. For example, an img of
                            // photo/default.jpg ends up as photo/default_store.jpg.
                            if (imgResponse.getData().getImg().length() > 0 && !imgResponse.getData().getImg().equals("photo/default.jpg")) {
                                BaseApp.putString("store_photo", imgResponse.getData().getImg());
                            } else {
                                BaseApp.putString("store_photo", "photo/default_store.jpg");
                            }
                        }
                        ToastUtils.showShort(imgResponse.getMsg());
                    }


                });
    }

    @Override
    public void passShareDetail(String goods_id) {
        HttpParams params = new HttpParams();
        // Only the goods id is sent; no staff or identity values are added.
        params.put("goods_id", goods_id);
        OkHttpUtils.post(ContactsUrl.mbc_pass_share_info)
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<SharePasswordResponse>(SharePasswordResponse.class) {
                    @Override
                    public void onSuccess(SharePasswordResponse imgResponse, Call call, Response response) {

                    }


                });
    }
}
