/*
 * Submits an after-sales refund application: apply_Reimburse validates the text fields through
 * AfterSalsesModel, then posts them along with any attached image files. It then toasts the
 * server's message and hands the returned data to the view.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.AfterSaleBean;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.model.impl.AfterSalsesModel;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbcApplyForAfterSalesPresenterCompl extends IBasePresenter<ApplyForAfterSalesContacts.IAfterSalesView> implements ApplyForAfterSalesContacts.IAfterSalesPresenter {
    private AfterSalsesModel afterSalesModel = new AfterSalsesModel();

    public MbcApplyForAfterSalesPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void apply_Reimburse(int type, Integer order_goods_id
            , String reason, String price, String totalprice, String explain, List<File> th_img_) {
        // If checkPrintContent returns false for the reason, price and total price, the method
        // returns without sending a request.
        if (afterSalesModel.checkPrintContent(reason, price, totalprice)) {
            HttpParams params = new HttpParams();

            params.put("ctm_id", getStaff_id());
            params.put("identity", getIdentity());
            params.put("type", type);
            params.put("order_goods_id", order_goods_id);
            params.put("reason", reason);
            params.put("price", price);
            params.put("explain", explain);
            //设置图片
            for (int i = 0; i < th_img_.size(); i++) {
                if (th_img_.get(i) != null && th_img_.get(i).exists()) {
                    params.put("th_img_" + i, th_img_.get(i));
                }
            }
            // The request is tagged with the activity rather than the presenter, so cancelling by
            // that activity's tag drops it.
            OkHttpUtils
                    .post(ContactsUrl.mbc_after_sales_refund)
                    .tag(mActivity)
                    .params(params)
                    .execute(new JsonCallback<AfterSaleBean>(AfterSaleBean.class) {

                        @Override
                        public void onSuccess(AfterSaleBean baseResponse, Call call, Response response) {
                            ToastUtils.showShort(baseResponse.getMsg());
                            mUiView.updateUI(baseResponse.getData());
                        }
                    });
        }
    }

}
