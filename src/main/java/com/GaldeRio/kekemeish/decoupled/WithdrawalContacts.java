/*
 * Pairs a presenter contract that loads withdrawal data or submits a request with a view contract
 * that takes a WithDrawalResponse; applyWithDrawal passes the amount as a String.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.WithDrawalResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface WithdrawalContacts {

    interface IWithdrawalPresenter extends IPresenter{

        void getWithDrawData();

        void applyWithDrawal(int type,String ali_id ,String ali_name ,String money, String pwd);

    }

    interface IWithdrawalView extends IBaseView{

        void updateUI(WithDrawalResponse response);

    }

}
