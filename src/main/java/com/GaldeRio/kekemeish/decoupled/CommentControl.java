/*
 * Declares comment contracts. The presenter pages the list with a String lastId plus status and
 * type, looks up details by comment or by order, and lists a project's comments.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface CommentControl {
    interface ICommnentView extends IBaseView {
        void updateUI(CommentListDto response);
        void updateCommentCnt(OrderEvaluateDetailsRespone response);
    }

    interface ICommentPresenter extends IPresenter {
        void getCommentList(String lastId,int status,int type);
        void getCommentCnt(String comment_id);
        void getOrderCommentCnt(int order_id,int yuyue_id);
        void getProjectComment(String item_id,String lastId);
    }
}
