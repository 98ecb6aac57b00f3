package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for experience cards, their items and their customers.
 */
public interface ExperienceCardControl {
    interface IExperienceCardPresenter extends IPresenter{
        void getProjectClass();
        void perienceCardDetail();
        /**
         * startAndEnd carries both bounds in one String.
         */
        void insertexpercard(String cardname, String cardprice, String startAndEnd);
        /**
         * Takes the same fields as insertexpercard, plus the id of the card to change.
         */
        void changePerienceCard(String cardId,String cardname,String cardprice,String startAndEnd);
        void itemlistItemList(String id,String keyword);
        void expercardcnt(String cardId);
        void expercardend(String cardId);
        /**
         * noItem and noEnd in the next method are ints passed through as given.
         */
        void ushareItemList(String cardId, int noItem);
        void miaoshaItemList(String cardId,int noEnd);
        void finishExperienceCard(String cardId);
    }
    /**
     * updateUI and updateUi differ only in case, so they are distinct methods with separate
     * overload sets.
     */
    interface IExperienceCardView extends IBaseView{
        void updateUI(ProjectClassResponseDto response);
        void updateUi(ExperienceCradResponseDto response);
        void updateUi(ExperiencecardEndResponseDto response);
        void updateUi(ExperienceCardItemSponseDto response);
        /**
         * Declared as updateUI, not updateUi, although it sits among the updateUi overloads.
         */
        void updateUI(ExperienceResponse response);
    }
}
