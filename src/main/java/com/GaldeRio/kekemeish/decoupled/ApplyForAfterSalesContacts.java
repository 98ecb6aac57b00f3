/*
 * Declares three presenter and view contract pairs for after-sales: submitting a request, listing
 * records by pay_id, and showing one record's track by reim_id. The submit view gets back only a
 * String afterSalesId. The other two views receive a MbcAfterSalesRecordResponse or a
 * RecordTrackResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.MbcAfterSalesRecordResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.RecordTrackResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.io.File;
import java.util.List;

public interface ApplyForAfterSalesContacts {
    interface IAfterSalesPresenter extends IPresenter {
        /**
         * order_goods_id is a boxed Integer and may be null, so unboxing it would throw. th_img_
         * may be empty.
         */
        void apply_Reimburse(int type, Integer order_goods_id, String reason, String price, String totalprice, String explain, List<File> th_img_);
    }

    interface IAfterSalesView extends IBaseView {
        void updateUI(String afterSalesId);
    }
    interface IAfterSalesRecordPresenter extends IPresenter{
        void afterSalesRecordDetail(String pay_id);
    }
    interface IAfterSalesRecordView extends IBaseView{
        void upDataUI(MbcAfterSalesRecordResponse response);
    }
    /**
     * Shares the method name afterSalesRecordDetail with IAfterSalesRecordPresenter, but its
     * argument is a reim_id rather than a pay_id.
     */
    interface IAfterSalesRecordDetailPresenter extends IPresenter{
        void afterSalesRecordDetail(String reim_id);
    }
    interface IAfterSalesRecordDetailView extends IBaseView{
        void upDataUI(RecordTrackResponse response);
    }
}
