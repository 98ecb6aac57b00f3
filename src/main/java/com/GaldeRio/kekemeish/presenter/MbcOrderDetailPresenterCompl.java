/*
 * Handles the order screens. It fetches the order list and order detail, cancels, confirms,
 * deletes and re-buys orders, loads the cancel reasons, and starts payment for a listed order.
 * Each method builds form parameters, usually starting with the customer id and identity from the
 * base presenter. It then posts them with OkHttpUtils and reacts only in the success callback of a
 * JsonCallback. That reaction hands the parsed response to mUiView, shows a toast, or navigates
 * with mActivity. These are the only two pieces of shared state. Every result arrives
 * asynchronously, after the request finishes, so a method returning does not mean the view has
 * been updated yet.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.AliPayResponse;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ABCPayResponse;
import com.GaldeRio.kekemeish.bean.response.WXPayResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.CancelReasonResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderDetailResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.ui.web.ABCWebActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MbcOrderDetailPresenterCompl extends IBasePresenter<IMbcOrderContacts.IMbcOrderDetailView> implements IMbcOrderContacts.IOrderDetailPresenter {

    public MbcOrderDetailPresenterCompl(Activity mActivity) {
        super(mActivity);
    }


    /**
     * 获取订单列表
     *
     * @param status
     * @param page
     */
    @Override
    public void getOrderList(String status, int page) {
        // The status string and page number are sent as given. Paging and filtering are decided
        // entirely by the caller and the server.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("status", status);
        params.put("identity", getIdentity());
        params.put("page", page);
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_order_list).params(params);
        request.execute(new JsonCallback<MbcOrderResponse>(MbcOrderResponse.class) {
            @Override
            public void onSuccess(MbcOrderResponse mbcOrderResponse, Call call, Response response) {
                // The parsed list response goes to the view untouched. This class only overrides
                // onSuccess, so anything else is left to JsonCallback's own handling.
                mUiView.updateUI(mbcOrderResponse);
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param order_id
     */
    @Override
    public void getOrderDetailInfo(String order_id) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        // The detail, cancel, confirm and delete endpoints all take the order under the key "id",
        // whereas againBuy sends it as "orderId".
        params.put("id", order_id);

        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_order_detail).params(params);
        request.execute(new JsonCallback<MbcOrderDetailResponse>(MbcOrderDetailResponse.class) {
            @Override
            public void onSuccess(MbcOrderDetailResponse orderDetailResponse, Call call, Response response) {
                mUiView.updateUI(orderDetailResponse);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param order_id
     * @param cancelReason
     */
    @Override
    public void cancelOrder(String order_id, String cancelReason, int position) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("id", order_id);
        // The cancel reason is sent as a free string. It is typically one of the entries the view
        // got from getCancelReason.
        params.put("reason", cancelReason);

        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_cancel_order).params(params);
        request.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // The server's message is toasted first. Then the view gets back the same position
                // it passed in, so it can update the row the cancel came from.
                ToastUtils.showCenterDrawable(mActivity, baseResponse.getMsg());
                mUiView.updateCancelOrder(position);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param order_id
     */
    @Override
    public void confirmOrder(String order_id, int ord_type) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("id", order_id);

        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_receive_order).params(params);
        request.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showCenterDrawable(mActivity, baseResponse.getMsg());
                // The view is given -1 rather than a row index, because this request carries no
                // list position.
                mUiView.updateUI(-1);
            }
        });
    }

    /**
     * 删除订单
     *
     * @param order_id
     */
    @Override
    public void deleteOrder(String order_id, int order_tag, int position) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("id", order_id);

        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_delete_order).params(params);
        request.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showCenterDrawable(mActivity, baseResponse.getMsg());
                // order_tag picks how the screen reacts. With 1, the view is told about the row at
                // position. With 2, the activity sets result code 300 for whoever launched it and
                // closes itself. Any other tag only shows the toast.
                if (order_tag == 1) {
                    mUiView.updateUI(position);
                } else if (order_tag == 2) {
                    mActivity.setResult(300);
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 获取取消理由数据
     */
    @Override
    public void getCancelReason() {
        // No parameters are sent: the cancel reasons are requested with an empty body, independent
        // of customer or order.
        OkHttpUtils.post(ContactsUrl.mbc_cancel_reason)
                .execute(new JsonCallback<CancelReasonResponse>(CancelReasonResponse.class) {
                    @Override
                    public void onSuccess(CancelReasonResponse cancelReasonResponse, Call call, Response response) {
                        mUiView.getCancelReason(cancelReasonResponse);
                    }
                });

    }

    /**
     * 订单列表付款
     *
     * @param paytype
     * @param parentOrderId
     * @param url
     */
    @Override
    public void payMoney(int paytype, String parentOrderId, String url, int msg_id) {
        // The same parameter set serves every payment type, and url comes from the caller. paytype
        // 1 expects an Alipay response, 2 a WeChat response, and 3 an ABC response. Any other
        // value sends no request at all.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("parentOrderId", parentOrderId);
        params.put("paytype", paytype);
        if (paytype == 1) {
            // Tagging the request with mActivity groups it under that activity, which lets
            // OkHttpUtils cancel it by tag.
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<AliPayResponse>(AliPayResponse.class) {
                @Override
                public void onSuccess(AliPayResponse aliPayResponse, Call call, Response response) {
                    // If the body or its data is missing, the callback does nothing, so no payment
                    // flow starts and the user sees nothing.
                    if (aliPayResponse != null && aliPayResponse.getData() != null) {
                        // The order id passed on is the one the server returned in the payment
                        // data, not the parentOrderId that was sent.
                        aliPay(aliPayResponse.getData().getPaydata(), aliPayResponse.getData().getOrder_id(), msg_id);
                    }
                }
            });
        } else if (paytype == 2) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<WXPayResponse>(WXPayResponse.class) {
                @Override
                public void onSuccess(WXPayResponse wxResponse, Call call, Response response) {
                    if (wxResponse != null && wxResponse.getData() != null) {
                        wxPay(wxResponse, wxResponse.getData().getOrder_id(), msg_id);
                    }
                }
            });
        } else if (paytype == 3) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<ABCPayResponse>(ABCPayResponse.class) {
                @Override
                public void onSuccess(ABCPayResponse abcPayResponse, Call call, Response response) {
                    if (abcPayResponse != null && abcPayResponse.getData() != null) {
                        abcPayResponse.getData().setOrder_id(abcPayResponse.getData().getOrder_id());

                        Bundle  bundle=new Bundle();
                        // The payment data travels through putSerializable, so its type must
                        // implement Serializable. The screen id goes alongside it under the key
                        // "id".
                        bundle.putSerializable("abc_data", abcPayResponse.getData());
                        bundle.putInt("id", msg_id);
                        Intent intent = new Intent(mActivity, ABCWebActivity.class);
                        intent.putExtras(bundle);
                        // For paytype 3, payment continues in ABCWebActivity, opened from the
                        // current activity.
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 再次购买
     *
     * @param order_id
     */
    @Override
    public void againBuy(String order_id) {
        // On success the cart screen opens whatever the response says. The response body itself is
        // not read.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("orderId", order_id);
        params.put("identity", getIdentity());
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_again_buy).params(params);
        request.execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                Intent intent = new Intent(mActivity, ShopCarActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }
}
