package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ProjectSortControl {
    interface IProjectSortView extends IBaseView{
        void upDataUi(ProjectResponseDto responseDto);

    }
    interface IProjectSortPresenter extends IPresenter{
        /**
         * perPage, page and type follow the same order as the first three arguments of
         * ProjectControl.projectList.
         */
        void getProjectList(int perPage,int page,int type);
        void projectSort(String item_ids);
    }

}
