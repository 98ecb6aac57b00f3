package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RedEnvelopeContacts {

    interface IRedEnveLopePresenter extends IPresenter{
        /**
         * pagSize comes before pageNo here, so swapping the two ints compiles unnoticed.
         */
        void redEnvelopList(int pagSize, int pageNo);

        void redEnvelopGetList(String redId, int pageNo);

        /**
         * cash, receiveNum and deadline all travel as Strings; this contract sets no format for
         * them.
         */
        void sendRedEnveLop(String cash, String receiveNum,String deadline,String imon);

        void deleteRedPackage(String redId);
    }

    interface  IRedEnveLopeView extends IBaseView{
        void updateUI(RedEnvelopResponse response);

        void updateUI(RedEnvelopGetListBean response);

        void updateUI();
    }
}
