/*
 * Declares a presenter that requests data for one miaoshaId, and a view whose updataUi receives a
 * FlashSaleDataResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleDataResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface FlashSaleDataControl {
    interface IFlashSaleDataPersenter extends IPresenter{
        void miaoshadata(String miaoshaId);
    }
    interface IFlashSaleDataView extends IBaseView{
        void updataUi(FlashSaleDataResponseDto response);
    }
}
