/*
 * Declares presenter and view contracts for share details, picture upload and a version check.
 * uploadPicture takes a File, whereas upLoadPicture takes a url with prepared okhttputils
 * HttpParams. updateUI optionally carries a CheckVersionResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.CheckVersionResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;

public interface HelpContacts {
    interface IHelpPresenter extends IPresenter {
        void passShareDetail(String share_id);
        void uploadPicture(File icon);
        void upLoadPicture(String url, HttpParams params);
        void versionUpdate();
    }
    interface IHelpView extends IBaseView{
        void updateUI();
        void updateUI(CheckVersionResponse response);
    }
}
