/*
 * Drives one order through its steps: loading its detail, the staff starting and completing the
 * service, and the boss confirming or refusing it. Every request sends the current staff ID plus
 * order_id and yuyue_id, and none is tagged. Loading uses DialogCallback and passes the parsed
 * detail to upDateOrder; the four actions use JsonCallback, show a toast on success and then call
 * showLoadingDialog on the view.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.OrderDetailResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.OrderDetailContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailPresenterCompl extends IBasePresenter<OrderDetailContacts.IOrderView> implements OrderDetailContacts.IOrderDetailPresenter {
    public OrderDetailPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getOrderDetailInfo(Integer order_id, Integer yuyue_id) {
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("staff_id", getStaff_id()); //员工ID
        // The same three IDs head every request in this class, so a change to how an order is
        // identified touches all five methods.
        params.put("order_id", order_id); //订单ID
        params.put("yuyue_id", yuyue_id); //预约服务
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/order/ordercnt").params(params).execute(new DialogCallback<OrderDetailResponse>(mActivity,OrderDetailResponse.class) {
            @Override
            public void onSuccess(OrderDetailResponse orderDetailResponse, Call call, Response response) {
                mUiView.upDateOrder(orderDetailResponse);
            }
        });
    }

    @Override
    public void staffStartActionService(Integer order_id, Integer yuyue_id,String qrcode,int type) {
        //开始服务
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("staff_id", getStaff_id()); //员工ID
        params.put("order_id", order_id); //订单ID
        params.put("yuyue_id", yuyue_id); //预约服务
        params.put("qrcode", qrcode); //二维码
        // Starting a service also sends the qrcode string and a caller-chosen type, which the
        // other actions do not.
        params.put("type", type);
        // Unlike getOrderDetailInfo, the actions use JsonCallback, which takes no Activity.
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/order/startservice").params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort("确认成功,开始服务");
                        // The view is told only on success, and this call passes it no data.
                        mUiView.showLoadingDialog();
                    }
                });
    }

    @Override
    public void serviceAlreadyComplete(Integer order_id, Integer yuyue_id) {
        //结束服务
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("staff_id", getStaff_id()); //员工ID
        params.put("order_id", order_id); //订单ID
        params.put("yuyue_id", yuyue_id); //预约服务
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/order/completeservice").params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The toast text here is the fixed one used in staffStartActionService,
                        // not the server message.
                        ToastUtils.showShort("确认成功,开始服务");
                        mUiView.showLoadingDialog();
                    }
                });
    }

    @Override
    public void bossEnterSubscribe(Integer order_id, Integer yuyue_id) {
        //老板确认订单
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("staff_id", getStaff_id()); //员工ID
        // Confirming and refusing go to separate endpoints with the same IDs; refusing may add a
        // reason.
        params.put("order_id", order_id); //订单ID
        params.put("yuyue_id", yuyue_id); //预约服务
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/order/confirmorder").params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Boss actions show the server's own message from getMsg rather than a
                        // fixed text.
                        ToastUtils.showShort(baseResponse.getMsg());
                        mUiView.showLoadingDialog();
                    }
                });
    }

    @Override
    public void bossRefuseSubscribe(Integer order_id, Integer yuyue_id, String refused_why) {
        //老板拒绝订单
        HttpParams params = new HttpParams();
        //1.必传参数
        params.put("staff_id", getStaff_id()); //员工ID
        params.put("order_id", order_id); //订单ID
        params.put("yuyue_id", yuyue_id); //预约服务
        // The refusal reason is left out only when it equals the empty string; a null reason is
        // not caught by this check, since "".equals(null) is false.
        if (!"".equals(refused_why)){
            params.put("refused_why", refused_why); //拒绝原因
        }
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/order/refuseorder").params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        mUiView.showLoadingDialog();
                    }
                });
    }
}
