/*
 * Declares one presenter/view pair: tokerIndex takes no arguments, savetoker sends an int
 * toker_switch, and the view receives a TokerResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.TokerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ShareCustomContacts {

    interface IShareCustomPresenter extends IPresenter{
        void tokerIndex();

        void savetoker(int toker_switch);
    }
    interface  ITokerView extends IBaseView{
        void updateUI(TokerResponse response);

    }
}
