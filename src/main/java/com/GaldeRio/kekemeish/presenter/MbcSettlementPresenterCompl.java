/*
 * Drives checkout. goSettlement loads settlement data either for the cart or, in its overload, for
 * one item with a logistics type. goPayMoeny submits the order with per-brand remarks and an
 * optional invoice, then gives the view the resulting PayInfo. payMoney takes a parent order
 * through Alipay or WeChat behind a progress dialog. All requests are posted with OkHttpUtils, and
 * the results reach the view or the inherited pay helpers through JsonCallback success callbacks.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.AliPayResponse;
import com.GaldeRio.kekemeish.bean.response.WXPayResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.Invoice;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSettlementResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.PayInfo;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.widget.dialog.CustomProgressDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MbcSettlementPresenterCompl extends IBasePresenter<IMbcOrderContacts.ISettlementView> implements IMbcOrderContacts.ISettlementPresenter {
    public MbcSettlementPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 获取结算数据
     *
     * @param address_id
     */
    @Override
    public void goSettlement(String address_id) {
        // This is the cart settlement. Only the customer, identity and delivery address are sent.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("address_id", address_id);
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_order_settlement).params(params);
        request.execute(new JsonCallback<MbcSettlementResponse>(MbcSettlementResponse.class) {
            @Override
            public void onSuccess(MbcSettlementResponse mbcSettlementResponse, Call call, Response response) {
                mUiView.updateUI(mbcSettlementResponse);
            }
        });
    }

    /**
     * 获取快速订单结算数据
     *
     * @param address_id
     */
    @Override
    public void goSettlement(String address_id, int goodsDetailId, int logistics_type) {
        // The single-item settlement adds goodsDetailId and logistics_type, and it posts to a
        // separate endpoint.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("address_id", address_id);
        params.put("goodsDetailId", goodsDetailId);
        params.put("logistics_type", logistics_type);
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_order_settlement_1).params(params);
        request.execute(new JsonCallback<MbcSettlementResponse>(MbcSettlementResponse.class) {
            @Override
            public void onSuccess(MbcSettlementResponse mbcSettlementResponse, Call call, Response response) {
                mUiView.updateUI(mbcSettlementResponse);
            }
        });
    }

    /**
     * 二次支付
     *
     * @param paytype
     * @param parentOrderId
     * @param url
     */
    @Override
    public void payMoney(int paytype, final String parentOrderId, String url, final int MSG_ID) {
        // A modal dialog is shown before the request and dismissed in the success, error and
        // network-error callbacks alike.
        final CustomProgressDialog dialog = new CustomProgressDialog(mActivity, "请稍后...", R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();

        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("parentOrderId", parentOrderId);
        params.put("paytype", paytype);
        if (paytype == 1) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<AliPayResponse>(AliPayResponse.class) {
                @Override
                public void onSuccess(AliPayResponse aliPayResponse, Call call, Response response) {
                    dialog.dismiss();
                    // Missing pay data leaves the flow at the dismissed dialog. aliPay receives
                    // the caller's parentOrderId and MSG_ID.
                    if (aliPayResponse != null && aliPayResponse.getData() != null) {
                        aliPay(aliPayResponse.getData().getPaydata(), parentOrderId, MSG_ID);
                    }
                }

                @Override
                public void onError(@Nullable String message) {
                    // The base error handling runs before the dialog closes. The WeChat branch
                    // below repeats the same three callbacks.
                    super.onError(message);
                    dialog.dismiss();
                }

                @Override
                public void onNetworkError(@Nullable Exception e) {
                    super.onNetworkError(e);
                    dialog.dismiss();
                }
            });
        } else if (paytype == 2) {
            PostRequest request = OkHttpUtils.post(url).params(params).tag(mActivity);
            request.execute(new JsonCallback<WXPayResponse>(WXPayResponse.class) {
                @Override
                public void onSuccess(WXPayResponse wxResponse, Call call, Response response) {
                    dialog.dismiss();
                    if (wxResponse != null && wxResponse.getData() != null) {
                        wxPay(wxResponse, parentOrderId, MSG_ID);
                    }
                }

                @Override
                public void onError(@Nullable String message) {
                    super.onError(message);
                    dialog.dismiss();
                }

                @Override
                public void onNetworkError(@Nullable Exception e) {
                    super.onNetworkError(e);
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * 去付钱
     *
     * @param address_id
     * @param pay_type
     * @param invoice
     * @param hashMap
     */
    @Override
    public void goPayMoeny(final String url,String address_id, int pay_type, Invoice invoice, int goodsDetailId, int logistics_type, HashMap<Integer, String> hashMap) {
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        params.put("address_id", address_id);
        params.put("pay_type", pay_type);
        params.put("logistics_type", logistics_type);
        // -1 means there is no single item, which is the cart path, so goodsDetailId is left out
        // entirely.
        if (goodsDetailId != -1) {
            params.put("goodsDetailId", goodsDetailId);
        }
        //备注数据
        int count = 0;
        if (hashMap.size() > 0) {
            Iterator<Map.Entry<Integer, String>> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                HashMap.Entry entry = iter.next();
                params.put("remarksData[" + count + "][remarks]", (String) entry.getValue());
                // The key is unboxed from Integer to int. A null key in the map would throw here.
                params.put("remarksData[" + count + "][brandId]", (int) entry.getKey());
                count++;
            }
        }
        //发票
        if (invoice != null) {
            params.put("invoice[inCompany]", invoice.getInCompany());
            params.put("invoice[inv_title]", invoice.getInv_title());
            params.put("invoice[inv_content]", invoice.getInv_content());
            params.put("invoice[inv_code]", invoice.getInv_code());
        }

        // The endpoint comes from the caller. Unlike payMoney, this request carries no tag and
        // shows no dialog.
        PostRequest request = OkHttpUtils.post(url).params(params);
        request.execute(new JsonCallback<PayInfo>(PayInfo.class) {
            @Override
            public void onSuccess(PayInfo payInfo, Call call, Response response) {
                // The PayInfo goes to the view, which decides whether and how payment is started
                // next.
                mUiView.updatePayInfo(payInfo);
            }
        });
    }
}
