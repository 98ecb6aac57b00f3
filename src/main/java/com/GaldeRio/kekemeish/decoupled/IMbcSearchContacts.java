package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.mbc.BrandPageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchHotTagResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface IMbcSearchContacts {
    interface IMbcSearchPresenter extends IPresenter {
        void searchHistroy();
        void searchContent(String keyword,int page,int gradeId,String sortType);
    }

    interface IMbcSearchView extends IBaseView {
        void updateUI(MbcSearchResponse response);
        void searchData(MbcSearchHotTagResponse response);
    }

    interface IMbcBrandPageView extends IBaseView {
        void updateUI(BrandPageResponse response);
    }

    interface IMbcBrandPresenter extends IPresenter{
        /**
         * Argument order differs from searchContent: here sortType comes before gradeId and pageNo
         * follows it, so swapping the two ints still compiles.
         */
        void getBrandDetail(String brand_id, String sortType,int gradeId, int pageNo, String keywords);

    }
}
