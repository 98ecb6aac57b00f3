/*
 * Declares the profile edit contract: loading the profile, saving its fields, setting the work
 * year and fetching hobby tabs, with three updateUI overloads on the view.
 */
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
         * photo_img holds MyInfoResponse.Photo items, not strings; staff_sex is the only int among
         * the profile fields.
         */
        void savenameandsex(String staff_name,int staff_sex,String staff_nativeplace,String sttaf_intro,String staff_hobby,String staff_year,List<MyInfoResponse.Photo> photo_img,String delimgids);

        /**
         * yearIndex is an int, while savenameandsex passes staff_year as a String.
         */
        void setWorkYear(int yearIndex);

        void gethobbyTab();
    }
    interface MyInfoView extends IBaseView{
        /**
         * This overload carries no data, unlike the two that take a response.
         */
        void updateUI();

        void updateUI(MyInfoResponse response);

        void updateUI(StaffHobbyResponse hobbyResponse);

    }

}
