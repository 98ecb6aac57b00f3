package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for the comment list and comment counts.
 */
public interface CommentControl {
    /**
     * The view name is spelled as it stands.
     */
    interface ICommnentView extends IBaseView {
        void updateUI(CommentListDto response);
        /**
         * Counts arrive as an OrderEvaluateDetailsRespone, not as a count type.
         */
        void updateCommentCnt(OrderEvaluateDetailsRespone response);
    }

    interface ICommentPresenter extends IPresenter {
        void getCommentList(String storeId,int typeCode,int commentCode);
        void getCommentCnt(String storeId);
        /**
         * Unlike the other methods, this takes no storeId.
         */
        void getOrderCommentCnt(int orderStatus,int commentStatus);
        void getProjectComment(String storeId,String orderId);
    }
}
