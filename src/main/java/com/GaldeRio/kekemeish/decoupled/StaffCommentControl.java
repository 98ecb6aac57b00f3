/*
 * Pairs a presenter contract that requests comments from an id and a lastId with a view contract
 * that either shows a CommentListDto or shows an error page for a String code.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StaffCommentControl {
    interface IStaffCommentPresenter extends IPresenter {

        void staffCommentList(String id, String lastId);

    }

    interface IStaffCommentView extends IBaseView {

        void updateUi(CommentListDto commentList);

        void showErrorPage(String code);

    }
}
