/*
 * Serializable wrapper whose data pairs a list of BrandResponse items with a single
 * BannerResponse. The inner class is non-static, so each instance is tied to an outer
 * AllVendorListResponse.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.response.mbc.BannerResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandResponse;

import java.io.Serializable;
import java.util.List;

public class AllVendorListResponse implements Serializable {

    private AllVendorResponseDto data;

    public AllVendorResponseDto getData() {
        return data;
    }

    public void setData(AllVendorResponseDto data) {
        this.data = data;
    }

    public class AllVendorResponseDto implements Serializable {

        /**
         * brand stays null, not an empty list, when it was never set.
         */
        private List<BrandResponse> brand;
        /**
         * banner is one object, not a list like brand.
         */
        private BannerResponse banner;

        public List<BrandResponse> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandResponse> brand) {
            this.brand = brand;
        }

        public BannerResponse getBanner() {
            return banner;
        }

        public void setBanner(BannerResponse banner) {
            this.banner = banner;
        }
    }
}
