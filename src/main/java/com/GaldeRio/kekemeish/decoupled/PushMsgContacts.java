/*
 * Declares the message center contract: a presenter for the center, the mall, system and store
 * message lists and a system message detail, and a view with five updateUI overloads, four taking
 * a response type and one taking none.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.PushMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushStoreMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.PushSystemMsgResponseDto;
import com.GaldeRio.kekemeish.bean.response.SystemMsgDetailResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface PushMsgContacts {
    interface PushMsgPresenter extends IPresenter{
        void getMsgCenter();
        void mbcMsgList(int page);
        /**
         * perPage and lastId are boxed Integers here, while mbcMsgList takes a primitive int page.
         */
        void getSystemMsg(Integer perPage, Integer lastId);
        /**
         * Uses the same boxed paging pair as getSystemMsg plus a String type filter.
         */
        void getStoreMsg(Integer perPage, Integer lastId, String type);
        /**
         * Takes a staffId and a newsId, both boxed Integers.
         */
        void getSystemDetail(Integer staffId, Integer newsId);
    }

    interface PushMsgView extends IBaseView{
        void updateUI();
        void updateUI(PushMsgResponseDto responseDto);
        void updateUI(PushSystemMsgResponseDto responseDto);
        void updateUI(PushStoreMsgResponseDto responseDto);
        void updateUI(SystemMsgDetailResponseDto responseDto);
    }
}
