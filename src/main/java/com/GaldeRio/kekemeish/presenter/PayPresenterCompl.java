/*
 * Loads the staff member's payment flow list and a single flow's details, posting each request and
 * passing a non-null parsed reply to the matching updateUI overload of the view. The list request
 * is paged by perPage and lastId, and a zero type or lastId leaves that parameter out.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.PayDetailsResponse;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.PayContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PayPresenterCompl extends IBasePresenter<PayContacts.IPayView> implements PayContacts.IPayPresenter{

    public PayPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Calls the full overload with (0, 10, 0): no type filter and no lastId, so it asks for the
     * first page of 10 entries.
     */
    public void getPayMentList() {
        getPayMentList(0,10, 0);
    }

    @Override
    public void getPayMentList(int type, int perPage, int lastId) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        // Zero means unset, so a type of 0 sends no type parameter and the list is not filtered by
        // type.
        if(type != 0){
            params.put("type",type);
        }
        params.put("perPage",perPage);
        // A nonzero lastId asks for the entries after that id. A first load passes 0, which sends
        // no lastId.
        if(lastId != 0){
            params.put("lastId",lastId);
        }

        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/ucenter/myflow").
                        tag(mActivity).params(params);
        request.execute(new DialogCallback<PayResponse>(mActivity,PayResponse.class) {
            @Override
            public void onSuccess(PayResponse payResponse, Call call, Response response) {
                // A null reply is ignored, so the view keeps what it already shows.
                if(payResponse != null){
                    mUiView.updateUI(payResponse);
                }
            }
        });
    }

    @Override
    public void getPayMentDetail(int flow_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        // The detail request names one flow by flow_id, together with the staff id.
        params.put("flow_id",flow_id);
        PostRequest request =
                OkHttpUtils.post(
                        "http://api.salonapp.example/public/sv325/ucenter/myflowcnt")
                        .tag(mActivity)
                        .params(params);
        request.execute(new DialogCallback<PayDetailsResponse>(mActivity,PayDetailsResponse.class) {
            @Override
            public void onSuccess(PayDetailsResponse payDetailsResponse, Call call, Response response) {
                    // Same guard as for the list: only a non-null PayDetailsResponse reaches the
                    // view.
                    if(payDetailsResponse != null){
                        mUiView.updateUI(payDetailsResponse);
                    }
            }
        });
    }
}
