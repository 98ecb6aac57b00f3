/*
 * Declares presenter and view contracts for miaosha entries: paging by status, adding one, and
 * starting, closing, deleting or restarting one by id.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface FlashsaleControl {
    interface IFlashsalePersenter extends IPresenter{
        void miaoshalist(int status, int page);
        void AddFlashsale(String item_id, String price, String item_price, String number);
        /**
         * These three take a list position alongside the id, matching the int position in the
         * view's startmiaosha, closeMiaosha and deleteMiaosha. restartmiaosha takes no position.
         */
        void startmiaosha(String id, int position);
        void closeMiaosha(String id, int position);
        void deleteMiaosha(String id, int position);
        void restartmiaosha(String id);
    }
    interface IFlashsaleView extends IBaseView{
        void updateUi(FlashSaleListResponseDto response);
        void updateUi(FlashSaleResponseDto response);
        void startmiaosha(FlashSaleResponseDto response, int position);
        void closeMiaosha(int position);
        void deleteMiaosha(int position);
        void restartmiaosha();
    }
}
