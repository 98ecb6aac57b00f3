/*
 * Checks a voucher amount string before it is used. The first failed rule is shown as a toast, and
 * true is returned only for a whole number from 10 to 280 inclusive.
 */
package com.GaldeRio.kekemeish.model.impl;

import com.GaldeRio.kekemeish.model.IVouchersModel;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class VouchersModel implements IVouchersModel {

    /**
     * 验证代金券金额
     */
    @Override
    public boolean verifyPrintOn(String coupontype_id, String money) {
        boolean state = false;
            if(money.equals("0")){
                ToastUtils.showLong("代金券金额不能为0");
            }else if(parseMoney(money) < 10 || parseMoney(money) > 280){

                ToastUtils.showLong("请设置10-280元的活动代金券");
            }else{
                        state = true;
            }
        return state;
    }

    /**
     * Non-numeric text becomes -1, so an input such as "abc" or "12.5" fails the lower bound and
     * gets the range message instead of throwing.
     */
    private static int parseMoney(String money) {
        try {
            return Integer.parseInt(money);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
