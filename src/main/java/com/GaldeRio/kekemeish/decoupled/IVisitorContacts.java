/*
 * Declares the visitor list contract: the presenter takes paging values and a type, and the view
 * receives a VisitorResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IVisitorContacts {

    interface IVisitorPresenter extends IPresenter{
        /**
         * perPage comes before page.
         */
        void getvisitorList(int perPage, int page, int type);
    }

    interface IVisitorView extends IBaseView{
        void updateUI(VisitorResponse response);
    }
}
