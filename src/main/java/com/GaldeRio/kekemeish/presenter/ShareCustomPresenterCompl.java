/*
 * Loads and saves one staff member's toker_switch setting. tokerIndex posts the store and staff
 * ids and passes the parsed TokerResponse to mUiView.updateUI. savetoker posts the new switch
 * value, and once the server accepts it, stores the value in BaseApp under "tokerSwitch" and shows
 * a toast. Both methods use JsonCallback, which is built without the Activity, unlike the
 * DialogCallback used by the other presenters.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.TokerResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ShareCustomContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ShareCustomPresenterCompl extends IBasePresenter<ShareCustomContacts.ITokerView> implements ShareCustomContacts.IShareCustomPresenter {

    public ShareCustomPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void tokerIndex() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("store_id", getStore_id());
        httpParams.put("staff_id", getStaff_id());
        OkHttpUtils.post(ContactsUrl.TOKER_INDEX_URL).params(httpParams).execute(new JsonCallback<TokerResponse>(TokerResponse.class) {
            @Override
            public void onSuccess(TokerResponse tokerResponse, Call call, Response response) {
                mUiView.updateUI(tokerResponse);
            }

        });
    }

    @Override
    public void savetoker(final int toker_switch) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("store_id", getStore_id());
        httpParams.put("staff_id", getStaff_id());
        httpParams.put("toker_switch", toker_switch);
        OkHttpUtils.post(ContactsUrl.SAVE_TOKER_URL).params(httpParams).execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // The local copy is written only in onSuccess, so a failed request leaves the
                // stored "tokerSwitch" at its previous value.
                BaseApp.putInt("tokerSwitch", toker_switch);
                // The value is read back with a default of 0. Saving 0 shows the "participation
                // turned off" toast, and any other value, such as 1, shows the "joined" toast.
                if (BaseApp.getInt("tokerSwitch", 0) == 0) {
                    ToastUtils.showLong("已关闭参与");
                } else {
                    ToastUtils.showLong("已成功参与");
                }
            }
        });
    }
}
