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
         * start, end and class id follow the same order as the first three arguments of
         * ProjectControl.projectList.
         */
        void getProjectList(int start,int end,int class_id);
        void projectSort(String str);
    }

}
