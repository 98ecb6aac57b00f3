/*
 * Declares a presenter that requests customer data for a miaosha_id and an int miaosha_type, and a
 * view whose updataUi receives a FlashSaleCustomResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleCustomResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface FlashsaleCustomControl {
    interface IFlashsaleCustomPersenter extends IPresenter{
        void  flashsalecustom(String miaosha_id, int miaosha_type);
    }
    interface IFlashsaleCustomView extends IBaseView{
        void updataUi(FlashSaleCustomResponseDto response);
    }
}
