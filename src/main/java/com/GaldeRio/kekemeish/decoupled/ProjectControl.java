/*
 * Declares the project list contract: filtered listing, loading classes, deleting and moving
 * items, and three upDataUi overloads on the view.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ProjectControl {
    interface IProjectView extends IBaseView{
        void upDataUi(ProjectResponseDto responseDto);
        void upDataUi(ProjectClassResponseDto classResponseDto);
        void upDataUi();

    }
    interface IProjectPresenter extends IPresenter{
        /**
         * perPage comes before page; sell_order and visit_order are ints and search is the only
         * String.
         */
        void projectList(int perPage, int page, int type, int item_type, int sell_order,int visit_order,String search);
        void getProjectClass();
        void deleteProject(int action, String item_id);
        /**
         * type is an int while the other six values are Strings.
         */
        void moveProject(int type, String item_id,String vip_price,String vip_count,String url,String tejia_price,String tejia_tag);
    }

}
