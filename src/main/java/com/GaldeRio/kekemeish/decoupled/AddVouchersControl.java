package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VouchersUseRangeResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AddVouchersControl {
    /**
     * Presenter for the new-voucher form; the interface name is spelled as it stands.
     */
    interface IAddVouchersPreserter extends IPresenter{
      void vouchersUseRange();
      /**
       * Prices and the promotion value are passed as Strings, while the type, range and amount are
       * passed as ints.
       */
      void insertVouchers(int vouchersType,String vouchersName,String vouchersPrice,String vouchersMoney,String promotion,int userange,int amount);
    }
    interface IAddVouchersView extends IBaseView{
      /**
       * Receives the choices loaded by vouchersUseRange.
       */
      void updateUi(VouchersUseRangeResponseDto response);
    }
}
