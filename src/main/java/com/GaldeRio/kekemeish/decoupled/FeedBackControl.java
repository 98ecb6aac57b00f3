/*
 * Declares feedback contracts: submitting text with a list of picture files, paging the list by
 * int page, and loading one entry by feedId. The view's updateUi is overloaded for the list and
 * detail responses.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.FeedBackDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FeedBackResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.io.File;
import java.util.List;

public interface FeedBackControl {
    interface IFeedBackPresenter extends IPresenter{
        void insertFeedBack(String content, List<File> pic_path);
        void feedBackList(int page);
        void feedBackDetails(String feedId);
    }
    interface IFeedBack extends IBaseView{
        void updateUi(FeedBackResponseDto response);
        void updateUi(FeedBackDetailsResponseDto response);
    }
}
