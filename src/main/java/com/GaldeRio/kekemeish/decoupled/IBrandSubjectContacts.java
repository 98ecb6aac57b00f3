/*
 * Declares a presenter that requests one page of brand subject data from a given url, and a view
 * receiving a BrandSubjectReseponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.BrandSubjectReseponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IBrandSubjectContacts {
    interface IBrandSubjectPresenter extends IPresenter {

        void getbrandSubjectResponse(String url, int page);
    }
    interface IBrandSubjectView extends IBaseView {
        void updateUI(BrandSubjectReseponse response);
    }
}
