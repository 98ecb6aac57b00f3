/*
 * Sends staff-transfer and order-reassignment requests for the current staff member and store,
 * then either reports the result to the bound view or closes the screen. Every method first puts
 * staff_id and store_id into an HttpParams, adds its own fields and sends one POST through
 * OkHttpUtils. The response arrives in a DialogCallback built with mActivity, and its onSuccess
 * runs the follow-up step. The two list methods hand a parsed OrderReplaceStaffResponse to
 * mUiView.updateUI. The transfer methods refresh the view, post an EventBus message or finish the
 * activity with result code 200.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.IReplaceContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.projection.CustomManagerActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReplacePresenterCompl extends IBasePresenter<IReplaceContacts.IReplaceView>implements IReplaceContacts.IReplacePresenter {
    public ReplacePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Requests one page of candidate staff from the URL the caller passes in. perPage and page are
     * sent unchanged, so paging is set entirely by the caller.
     */
    @Override
    public void getTransferStaffList(String url, Integer perPage, Integer page) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("perPage",perPage);
        params.put("page",page);
        PostRequest postRequest=OkHttpUtils.post(url).params(params);
        postRequest.execute(new DialogCallback<OrderReplaceStaffResponse>(mActivity,OrderReplaceStaffResponse.class) {
            @Override
            public void onSuccess(OrderReplaceStaffResponse orderReplaceStaffResponse, Call call, Response response) {
                mUiView.updateUI(orderReplaceStaffResponse);
            }
        });
    }

    /**
     * Moves the ids in transfer_ids to the staff member transfer_to. It sends the same fields as
     * getTransferCostomList, but on success it closes the screen instead of refreshing it.
     */
    @Override
    public void getCustomStaffList(String url, int transfer_to, String transfer_ids, final int tag) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("transfer_to",transfer_to);
        params.put("transfer_ids",transfer_ids);
        PostRequest postRequest=OkHttpUtils.post(url).params(params);
        postRequest.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort("操作成功");
                // The message is posted before any closing step runs, so EventBus subscribers hear
                // of the transfer while this activity has not yet been finished.
                EventBus.getDefault().post(MSG.VISITOR_DISTRIBUT_SUCCEED);
                // With tag 1, StackManager's popTopActivitys is given CustomManagerActivity. Any
                // other value, such as 0, sets result code 200 and finishes only this activity.
                if(tag==1){
                    StackManager.getInstance().popTopActivitys(CustomManagerActivity.class);
                }else {
                    mActivity.setResult(200);
                    mActivity.finish();
                }
            }
        });
    }


    /**
     * Reassigns order_id and yuyue_id to new_staff_id. It posts to a fixed endpoint instead of a
     * URL from the caller.
     */
    @Override
    public void getDistributionOrder(final int yuyue_id, final int new_staff_id, final int order_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("order_id",order_id);
        params.put("yuyue_id",yuyue_id);
        params.put("new_staff_id",new_staff_id);
        PostRequest postRequest= OkHttpUtils.post("http://app.backend.example/kkmnew/public/sv325/order/transferorder").params(params);
        postRequest.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // setResult has to run before finish, because Android delivers the result to the
                // calling activity when this one finishes. The toast then shows the server's
                // message while the screen is closing.
                mActivity.setResult(200);
                mActivity.finish();
                ToastUtils.showShort(baseResponse.getMsg());
            }
        });
    }

    /**
     * Uses the same response type and view update as getTransferStaffList, but posts to a fixed
     * endpoint with an id filter. It sends no perPage, so the server decides the page size.
     */
    @Override
    public void getStaffTransferList(String id,int page) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("id",id);
        params.put("page",page);
        PostRequest postRequest= OkHttpUtils.post("http://app.backend.example/kkmnew/public/sv325/staff/transferstafflist").params(params);
        postRequest.execute(new DialogCallback<OrderReplaceStaffResponse>(mActivity,OrderReplaceStaffResponse.class) {
            @Override
            public void onSuccess(OrderReplaceStaffResponse orderReplaceStaffResponse, Call call, Response response) {
                mUiView.updateUI(orderReplaceStaffResponse);
            }
        });
    }

    /**
     * Unlike getCustomStaffList, success only calls the no-argument updateUI. The activity stays
     * open so the view can refresh itself.
     */
    @Override
    public void getTransferCostomList(String url,int transfer_to, String transfer_ids) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("transfer_to",transfer_to);
        params.put("transfer_ids",transfer_ids);
        OkHttpUtils.post(url).params(params).execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {

            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                mUiView.updateUI();
            }
        });
    }

}
