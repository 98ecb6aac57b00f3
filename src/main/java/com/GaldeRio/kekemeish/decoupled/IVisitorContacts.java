package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IVisitorContacts {

    interface IVisitorPresenter extends IPresenter{
        /**
         * page and pageSize are adjacent ints, so swapping them compiles without complaint.
         */
        void getvisitorList(int page, int pageSize, int type);
    }

    interface IVisitorView extends IBaseView{
        void updateUI(VisitorResponse response);
    }
}
