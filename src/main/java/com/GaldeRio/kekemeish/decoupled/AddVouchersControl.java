/*
 * Declares presenter and view contracts for vouchers, where vouchersUseRange pairs with the view's
 * updateUi taking a VouchersUseRangeResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VouchersUseRangeResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AddVouchersControl {
    interface IAddVouchersPreserter extends IPresenter{
      void vouchersUseRange();
      /**
       * Amounts and dates are Strings, while the type id and both auto_coupon values are ints.
       */
      void insertVouchers(int coupontype_id,String money,String reach,String mature,String number,int auto_coupon,int auto_coupon_time);
    }
    interface IAddVouchersView extends IBaseView{
      void updateUi(VouchersUseRangeResponseDto response);
    }
}
