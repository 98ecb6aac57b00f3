/*
 * Holds a single presenter for ReplyComment with no paired view interface.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ReplyCommentControl {
    interface IReplyCommentPresenter extends IPresenter{
        void ReplyComment(String comment_id, String reply_to, String content);

    }
}
