package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.OrderManagerContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class OrderMangerPresenterCompl extends IBasePresenter<OrderManagerContacts.IOrderView>
        implements OrderManagerContacts.IOrderMangerPresenter {


    public OrderMangerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getAllOrderList(Integer perPage, Integer page, String ordtime, int ordstatus, int status) {
        BaseRequestUserAgent();
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id",getStore_id());
        params.put("perPage", 10);
        params.put("page", page);
        params.put("ordtime", ordtime);
        params.put("ordstatus", ordstatus);
        params.put("status", status);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/allorder")
                        .params(params)
                        .tag(mActivity);
        request.execute(new DialogCallback<OrderManagerResponse>(mActivity,OrderManagerResponse.class) {
            @Override
            public void onSuccess(OrderManagerResponse orderManagerResponse, Call call, Response response) {
                mUiView.updateOrder(orderManagerResponse);
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                mUiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void getNoPayOrderList(Integer perpage, Integer lastId, String ordtime, int ordstatus) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id",getStore_id());
        params.put("perPage",10);
        params.put("lastId", lastId);
        params.put("ordtime", ordtime);
        params.put("ordstatus", ordstatus);
        params.put("status", 1);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/nopayorder")
                        .params(params);
        request.execute(new JsonCallback<OrderManagerResponse>(OrderManagerResponse.class) {
            @Override
            public void onSuccess(OrderManagerResponse orderManagerResponse, Call call, Response response) {
                mUiView.updateOrder(orderManagerResponse);
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                mUiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void getChildOrderList(Integer status, Integer perPage, String lastId, String ordtime, int ordstatus) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id",getStore_id());
        params.put("perPage", 10);
        params.put("lastId",lastId);
        params.put("status",status);
        params.put("ordtime",ordtime);
        if(ordstatus != -1){
            params.put("ordstatus",ordstatus);
        }
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/childorder")
                        .params(params);
        request.execute(new DialogCallback<OrderManagerResponse>(mActivity,OrderManagerResponse.class) {
            @Override
            public void onSuccess(OrderManagerResponse orderManagerResponse, Call call, Response response) {
                mUiView.updateOrder(orderManagerResponse);
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                mUiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void bossEnterSubscribe(Integer order_id, Integer yuyue_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("order_id", order_id);
        params.put("yuyue_id", yuyue_id);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/confirmorder")
                        .params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort(baseResponse.getMsg());
                mUiView.showLoadingDialog();
            }
        });
    }

    @Override
    public void bossRefuseSubscribe(Integer order_id, Integer yuyue_id,String refused_why) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("order_id", order_id);
        params.put("yuyue_id", yuyue_id);
        if(!"".equals(refused_why)){
            params.put("refused_why", refused_why);
        }
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/refuseorder")
                        .params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort(baseResponse.getMsg());
                mUiView.showLoadingDialog();
            }
        });
    }

    @Override
    public void staffStartActionService(Integer order_id, Integer yuyue_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("order_id", order_id);
        params.put("yuyue_id", yuyue_id);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/startservice")
                        .params(params);
        request.execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort(baseResponse.getMsg());
                mUiView.showLoadingDialog();
            }
        });
    }

    @Override
    public void serviceAlreadyComplete(Integer order_id, Integer yuyue_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("order_id", order_id);
        params.put("yuyue_id", yuyue_id);
        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/order/completeservice")
                        .params(params);
        request.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showShort(baseResponse.getMsg());
                mUiView.showLoadingDialog();
            }
        });

    }

}
