/*
 * Declares the voucher contract: paged list requests, deletion and share counting on the
 * presenter, and two view callbacks, one with a VouchersResponse and one without data.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IVouchersContacts {

    interface IVouchersPresenter extends IPresenter{
        void getCurrentVouchersList();
        /**
         * History lists page by lastId rather than a page number; the custom variant adds
         * custom_id before the paging values and type after them.
         */
        void getHistroyVouchersList(int perPage, int lastId);
        void getCustomHistroyVouchersList(int custom_id, int perPage, int lastId, int type);
        void getVouchersList(int custom_id, int perPage, int lastId);

        void delcoupon(String couponId);
        void shareCount(String id);
    }

    interface IVouchersView extends IBaseView{
        void updateUI(VouchersResponse response);
        void updateUI();
    }
}
