/*
 * Fetches one page of customers for a staff transfer list and passes the parsed
 * TransfercustomlistResponse to the view. The page size is fixed at ten, while the caller chooses
 * the page number, the id and the type, and the current store and staff ids are added to every
 * request.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.TransferCoustomControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class TransferCoustomPresenterCompl extends IBasePresenter<TransferCoustomControl.ITeansferCoustomView> implements TransferCoustomControl.ITeansferCoustomPresenter {
    public TransferCoustomPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public TransferCoustomPresenterCompl(Activity activity, TransferCoustomControl.ITeansferCoustomView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void getStaffCoustomList(String id, int page,int type) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id",getStaff_id());
        params.put("id",id);
        params.put("type",type);
        // The page size is not a parameter, so callers choose only which page to load; for
        // example, page 2 with perPage 10 asks for the second block of ten rows.
        params.put("perPage",10);
        params.put("page",page);
        OkHttpUtils.post("http://app.shop-service.example/api/public/sv325/staff/transfercustomlist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<TransfercustomlistResponse>(mActivity,TransfercustomlistResponse.class) {
                    @Override
                    public void onSuccess(TransfercustomlistResponse transfercustomlistResponse, Call call, Response response) {
                        mUiView.updateUi(transfercustomlistResponse);
                    }
                });
    }
}
