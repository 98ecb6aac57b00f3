/*
 * Feeds the home screen. It loads the banner list, refreshes the home summary data and reports the
 * user's location. A successful refresh passes the response to the view and then copies its body
 * into BaseApp storage through saveBodyDto, which writes the key-value state that other code reads
 * back by key. All requests are tagged with the presenter itself. The location report and the
 * banner load do not depend on the refresh, so callers may issue them in any order.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.HomeBannerControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class HomeBannerPresenterCompl extends IBasePresenter<HomeBannerControl.IBannerView> implements HomeBannerControl.IBannerPresenter {

    public HomeBannerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void Bannerpiclist() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // These requests are tagged with the presenter instance, not the activity, so cancelling
        // them by tag needs this object.
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/sv325/public/bannerpiclist")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<HomeBannerResponse>(HomeBannerResponse.class) {
                    @Override
                    public void onSuccess(HomeBannerResponse homeBannerResponse, Call call, Response response) {
                        mUiView.updateUI(homeBannerResponse);
                    }

                    @Override
                    public void onNetworkError(@Nullable Exception exception) {
                        // Calling super first keeps JsonCallback's own network-error handling;
                        // after that, the view is told to show its error state with a null
                        // argument.
                        super.onNetworkError(exception);
                        mUiView.showError(null);
                    }
                });

    }

    @Override
    public void refreshHomeData() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // The store id is sent together with the staff id, so the index response matches the store
        // stored in BaseApp.
        params.put("store_id", getStore_id());
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/sv325/public/index")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<HomeRefreshDataResponse>(HomeRefreshDataResponse.class) {
                    @Override
                    public void onSuccess(HomeRefreshDataResponse refreshDataResponse, Call call, Response response) {
                        // A null response skips both the view update and the writes to storage.
                        if(refreshDataResponse!=null) {
                            mUiView.upLoadStartPage(refreshDataResponse);
                            // The view is updated first, so any BaseApp value it reads inside
                            // upLoadStartPage still holds what the previous refresh saved.
                            saveBodyDto(refreshDataResponse);
                        }

                    }
                });
    }

    @Override
    public void recorduserplace(double longitude, double latitude) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // Coordinates are sent as Java's string form of the double, so 120.5 is sent as "120.5".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        OkHttpUtils.post(ContactsUrl.RECORD_USER_PLACE)
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

                    }

                });
    }

    /**
     * Copies the refresh body into BaseApp under fixed keys: store name and address, staff name
     * and photo, income, order counts, message and new-item flags, and login and card flags. Keys
     * are overwritten on each refresh, and some store int values while others store strings, as
     * the getters return them.
     */
    public void saveBodyDto(HomeRefreshDataResponse loginResponse) {
        BaseApp.putInt("staff_iscreator", loginResponse.getBodyDto().getStaff_is_creator() );
        BaseApp.putString("storeName", loginResponse.getBodyDto().getStore().getStore_name());
        BaseApp.putString("staff_Name", loginResponse.getBodyDto().getStaff_name());
        BaseApp.putInt("store_id", loginResponse.getBodyDto().getStore_id());
        BaseApp.putString("store_Address", loginResponse.getBodyDto().getStore().getStore_address());
        BaseApp.putString("store_qrcode", loginResponse.getBodyDto().getStore().getQrcode());
        BaseApp.putString("staff_photo", loginResponse.getBodyDto().getStaff_photo());
        BaseApp.putString("monthIncome", loginResponse.getBodyDto().getMonthIncome());
        BaseApp.putString("todayIncome", loginResponse.getBodyDto().getTodayIncome());
        BaseApp.putInt("orderNum", loginResponse.getBodyDto().getOrderNum());
        BaseApp.putInt("orderComNum", loginResponse.getBodyDto().getOrderComNum());
        BaseApp.putInt("orderIngNum", loginResponse.getBodyDto().getOrderIngNum());
        BaseApp.putInt("msg_status", loginResponse.getBodyDto().getMsg_status());
        BaseApp.putInt("has_zfb", loginResponse.getBodyDto().getHas_zfb());
        BaseApp.putInt("koubeiNew", loginResponse.getBodyDto().getKoubeiNew());
        BaseApp.putInt("orderNew", loginResponse.getBodyDto().getOrderNew());
        BaseApp.putInt("customNew", loginResponse.getBodyDto().getCustomNew());
        BaseApp.putInt("isfirst_login", loginResponse.getBodyDto().getFirst_login());
        BaseApp.putInt("IS_EXPERCARD", loginResponse.getBodyDto().getHas_expercard());
        BaseApp.putInt("address", loginResponse.getBodyDto().getHas_address());
        BaseApp.putString("womencoupon", loginResponse.getBodyDto().getWomencoupon());
        // If there is no experience card, expercard_time is reset to 0 and expercard_id to an
        // empty string, so values from an earlier refresh do not linger.
        if (loginResponse.getBodyDto().getExpercard() != null) {
            BaseApp.putlong("expercard_time", loginResponse.getBodyDto().getExpercard().getEnd_time());
            BaseApp.putString("expercard_id", loginResponse.getBodyDto().getExpercard().getId());
        } else {
            BaseApp.putlong("expercard_time", 0l);
            BaseApp.putString("expercard_id", "");
        }
        // legal_person is written only when a store object is present; otherwise the value stored
        // earlier stays.
        if (loginResponse.getBodyDto().getStore() != null)
            BaseApp.putString("legal_person", loginResponse.getBodyDto().getStore().getStore_keeper());


        // isPay is written only when has_pwd is not null, so a missing flag leaves the earlier
        // value in place and avoids unboxing a null.
        if (loginResponse.getBodyDto().getHas_pwd() != null)
            BaseApp.putInt("isPay", loginResponse.getBodyDto().getHas_pwd());

        // staff_id is written last, through BaseApp.editor with an explicit commit, rather than
        // through a BaseApp put helper like the keys above.
        BaseApp.editor.putInt("staff_id", loginResponse.getBodyDto().getId()).commit();

    }
}
