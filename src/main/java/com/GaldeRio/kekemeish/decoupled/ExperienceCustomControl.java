/*
 * Declares three presenter queries that share the type, newold and page arguments but each take a
 * different String id. The view receives an ExperienceCustomResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ExperienceCustomResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ExperienceCustomControl {
    interface IExperienceCustomPresenter extends IPresenter{
        void  expercardCtmInfo(String expercard_id, int type, int newold, int page);
        void  flashNewOldInfo(String miaosha_id, int type, int newold, int page);
        void  qianggouCtmInfo(String qianggou_id, int type, int newold, int page);
    }
    interface IExperienceCustomView extends IBaseView{
        void updateUI(ExperienceCustomResponseDto response);
    }
}
