/*
 * Validates refund input for after-sales. The reason is checked first, then the price difference,
 * and only the first failing field gets a short toast before false is returned.
 */
package com.GaldeRio.kekemeish.model.impl;

import com.GaldeRio.kekemeish.model.IAfterSalesModel;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class AfterSalsesModel implements IAfterSalesModel {


    /**
     * 退款商品检测
     */
    @Override
    public boolean checkPrintContent(String reason,String goodsPrice,String totalPrice) {
        boolean state = false;
        if(reason.equals("")){
            ToastUtils.showShort("请选择退货原因");
        }else if(goodsPrice.equals("")){
            ToastUtils.showShort("请输入商品差价");
        } else {
            state = true;
        }
        return state;
    }
}
