/*
 * Declares the red envelope contract: list, receiver list, send and delete on the presenter, and
 * three updateUI overloads on the view.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RedEnvelopeContacts {

    interface IRedEnveLopePresenter extends IPresenter{
        void redEnvelopList(int page, int type);

        /**
         * Keyed by a String redId with an int pageNo, while redEnvelopList pages by an int page
         * and a type.
         */
        void redEnvelopGetList(String redId, int pageNo);

        /**
         * money, number and start_time all travel as Strings; this contract sets no format for
         * them.
         */
        void sendRedEnveLop(String money, String number,String start_time,String content);

        /**
         * Takes the same String redId as redEnvelopGetList.
         */
        void deleteRedPackage(String redId);
    }

    interface  IRedEnveLopeView extends IBaseView{
        void updateUI(RedEnvelopResponse response);

        void updateUI(RedEnvelopGetListBean response);

        void updateUI();
    }
}
