/*
 * Declares contracts for followed goods: myFollow fetches the list and unfollow takes a list of
 * goods ids. The view's upDateUi is overloaded with and without a FollowGoodsRespons.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.FollowGoodsRespons;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.util.List;

public interface FollowGoodsContacts {
    interface IFollowGoodsPresenter extends IPresenter{
        void myFollow();
        void unfollow(List<String> goods_id);
    }
    interface IFollowGoodsView extends IBaseView {
        void upDateUi();
        void upDateUi(FollowGoodsRespons response);
    }
}
