package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IVouchersContacts {

    interface IVouchersPresenter extends IPresenter{
        void getCurrentVouchersList();
        void getHistroyVouchersList(int page, int pageSize);
        /**
         * customId comes last, after the same page, pageSize and type sequence that
         * getVouchersList takes.
         */
        void getCustomHistroyVouchersList(int page, int pageSize, int type, int customId);
        void getVouchersList(int page, int pageSize, int type);

        void delcoupon(String couponId);
        void shareCount(String id);
    }

    interface IVouchersView extends IBaseView{
        /**
         * One updateUI carries a VouchersResponse and the other carries nothing; both must be
         * implemented.
         */
        void updateUI(VouchersResponse response);
        void updateUI();
    }
}
