/*
 * Declares home page contracts: fetching banner pictures, recording the user's location and
 * refreshing home data. The view receives a HomeBannerResponse in updateUI and a
 * HomeRefreshDataResponse in upLoadStartPage.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface HomeBannerControl {
    interface IBannerPresenter extends IPresenter{
        void Bannerpiclist();
        /**
         * Coordinates are passed as doubles in longitude, latitude order.
         */
        void recorduserplace(double longitude, double latitude);
        void refreshHomeData();
    }
    interface IBannerView extends IBaseView {
        void updateUI(HomeBannerResponse response);
        void upLoadStartPage(HomeRefreshDataResponse response);
    }
}
