/*
 * Declares one presenter/view pair: getProjectDetails takes the project id as a String and the
 * view receives a ProjectDetailsResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ProjectDetailsControl {
    interface IProjectDetailsView extends IBaseView {
        void upDateUi(ProjectDetailsResponseDto responseDto);

    }

    interface IProjectDetailsPresenter extends IPresenter {
        void getProjectDetails(String projectId);
    }
}
