/*
 * Declares a presenter that requests one page of items by int page number, and a view that
 * receives them as a ChoiceSmallAppitemResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ChoiceSmallAppItemControl {
    interface IChoiceSmallAppitemPresenter extends IPresenter{
        void itemlist(int page);
    }
    interface IChoiceSmallAppItemView extends IBaseView{
        void updataUi(ChoiceSmallAppitemResponseDto response);
    }
}
