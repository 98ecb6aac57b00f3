/*
 * Declares the search screen and brand page contracts, one presenter/view pair each, with results
 * handed to the view as MbcSearchResponse or BrandPageResponse.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.BrandPageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchHotTagResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IMbcSearchContacts {
    interface IMbcSearchPresenter extends IPresenter {
        void searchHistroy();
        /**
         * searchContent and getBrandDetail take keyWord, page, pageSize and sort in the same
         * order, and getBrandDetail adds a leading brandId.
         */
        void searchContent(String keyWord,int page,int pageSize,String sort);
    }

    interface IMbcSearchView extends IBaseView {
        void updateUI(MbcSearchResponse response);
        void searchData(MbcSearchHotTagResponse response);
    }

    interface IMbcBrandPageView extends IBaseView {
        void updateUI(BrandPageResponse response);
    }

    interface IMbcBrandPresenter extends IPresenter{
        void getBrandDetail(String brandId, String keyWord,int page, int pageSize, String sort);

    }
}
