package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffHobbyResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.util.List;

public interface MyInfoControl {
    interface MyInfoPresenter extends IPresenter{

        void getMyInfo();

        /**
         * imagePath holds MyInfoResponse.Photo items, not strings; sex is the only int among the
         * profile fields.
         */
        void savenameandsex(String username,int sex,String birthday,String description,String address,String tag,List<MyInfoResponse.Photo> imagePath,String chat);

        void setWorkYear(int id);

        void gethobbyTab();
    }
    /**
     * Three updateUI overloads; a null argument needs a cast to choose between MyInfoResponse and
     * StaffHobbyResponse.
     */
    interface MyInfoView extends IBaseView{
        void updateUI();

        void updateUI(MyInfoResponse response);

        void updateUI(StaffHobbyResponse hobbyResponse);

    }

}
