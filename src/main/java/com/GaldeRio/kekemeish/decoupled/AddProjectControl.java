/*
 * Declares the presenter and view contracts for adding and editing a service project. The
 * presenter takes an AddServiceProjectRequest, a project id, or a ProjectDetailsResponse to save.
 * The view's two overloads receive either the class list or the project details.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AddServiceProjectRequest;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AddProjectControl {
    interface IAddProjectPresenter extends IPresenter{
        void AddProject(AddServiceProjectRequest request);
        void getProjectClass();
        void getProjectDetails(String pid);
        void projectSave(ProjectDetailsResponseDto.ProjectDetailsResponse request);
    }
    interface IAddProjectView extends IBaseView{
        void upDataUi(ProjectClassResponseDto response);
        void upDateUi(ProjectDetailsResponseDto response);
    }
}
