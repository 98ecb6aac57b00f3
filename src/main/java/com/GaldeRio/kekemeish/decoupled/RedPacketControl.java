/*
 * Declares one presenter/view pair: redPacketDetails takes a page and a ctm_id, and the view
 * receives a RedpacketDetailsResponseDto.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.RedpacketDetailsResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RedPacketControl {
    interface IRedPacketView extends IBaseView{
        void  updateUi(RedpacketDetailsResponseDto responseDto);

    }
    interface IRedPacketPresenter extends IPresenter{
        void redPacketDetails(int page, int ctm_id);
    }
}
