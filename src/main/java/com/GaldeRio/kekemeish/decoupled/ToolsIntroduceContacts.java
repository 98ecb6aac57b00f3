/*
 * Pairs a presenter contract that takes a String type with a view contract whose sellInfo shares
 * the presenter's method name but takes a ToolsIntroduceResponse instead.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ToolsIntroduceResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ToolsIntroduceContacts {


    interface IToolsIntroducePresenter extends IPresenter {

        void sellInfo(String type);


    }

    interface IToolsIntroduceView extends IBaseView {



        void sellInfo(ToolsIntroduceResponse response);



    }


}
