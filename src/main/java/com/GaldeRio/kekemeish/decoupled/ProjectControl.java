package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ProjectControl {
    interface IProjectView extends IBaseView{
        void upDataUi(ProjectResponseDto responseDto);
        /**
         * Three upDataUi overloads; a null argument needs a cast to pick a response type.
         */
        void upDataUi(ProjectClassResponseDto classResponseDto);
        void upDataUi();

    }
    interface IProjectPresenter extends IPresenter{
        void projectList(int start, int end, int classId, int status, int serviceType,int selecttype,String title);
        void getProjectClass();
        void deleteProject(int projectId, String dtype);
        /**
         * classId is an int while toclassId, type and the four project ids are Strings.
         */
        void moveProject(int classId, String toclassId,String type,String projectId,String projectId1,String projectId2,String projectId3);
    }

}
