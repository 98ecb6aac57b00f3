/*
 * Declares presenter and view contracts for experience cards: loading project classes and card
 * details, creating or changing a card, listing items, and reading or ending a card by cardId. The
 * view overloads updateUI and updateUi across five response types, so the argument's static type
 * picks which method runs.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface ExperienceCardControl {
    interface IExperienceCardPresenter extends IPresenter{
        void getProjectClass();
        void perienceCardDetail();
        void insertexpercard(String name, String price, String item_ids);
        /**
         * Takes the same three fields as insertexpercard plus the expercard_id of the card to
         * change.
         */
        void changePerienceCard(String name,String price,String item_ids,String expercard_id);
        /**
         * Pages with a String lastId, unlike the two methods below that take an int page.
         */
        void itemlistItemList(String item_type,String lastId);
        void expercardcnt(String cardId);
        void expercardend(String cardId);
        void ushareItemList(String item_type, int page);
        void miaoshaItemList(String item_type,int page);
        void finishExperienceCard(String cardId);
    }
    interface IExperienceCardView extends IBaseView{
        void updateUI(ProjectClassResponseDto response);
        void updateUi(ExperienceCradResponseDto response);
        void updateUi(ExperiencecardEndResponseDto response);
        void updateUi(ExperienceCardItemSponseDto response);
        void updateUI(ExperienceResponse response);
    }
}
