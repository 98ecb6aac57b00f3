/*
 * Declares the contract between a video screen and its presenter. The presenter methods start
 * requests keyed by webcast, audience or sender ids, and results come back through the view's
 * three updateUI overloads.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RtVideoContacts {

    interface RtVideoView extends IBaseView {
        //更新UI
        void updateUI(RtVideoListResponse rtVideoListResponse);

        /**
         * The presenter passes null for the chat message after a detail lookup and null for both
         * arguments after a notify request, so implementations must accept null in either
         * position.
         */
        void updateUI(RtVideoDetailResponse detailResponse, ChatMsgResponse bodyDto);

        void updateUI();
    }


    interface RtVideoPresenter extends IPresenter {

        void RtVideoList(Integer page);

        void rtVideoAlertMe(String webcast_id);

        void getRtVideoDetail(String webcast_id);

        void getChatPersonalVatar(String sender, ChatMsgResponse chatBodyDto);

        void RtVideoLike(String audience_id, String webcast_id);

        void getVedioLikeNumber(String audience_id, String webcast_id);

        void incvodnumber(String  number);

        void joinLive(String  audience_id,String  webcast_id);

        void exitLive(String  audience_id,String  webcast_id);
    }


}
