package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.RedpacketDetailsResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface RedPacketControl {
    interface IRedPacketView extends IBaseView{
        void  updateUi(RedpacketDetailsResponseDto responseDto);

    }
    interface IRedPacketPresenter extends IPresenter{
        /**
         * usreId precedes redId; both are ints, so swapping them compiles without complaint.
         */
        void redPacketDetails(int usreId, int redId);
    }
}
