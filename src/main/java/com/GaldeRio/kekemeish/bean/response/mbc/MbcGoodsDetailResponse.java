/*
 * Wraps the goods detail page. The data holder groups a picture list, parameter lines, buyable
 * specs, core goods details, vendor info, the company phone, the vendor's other goods, a cart
 * count and an activity flag. Spec entries carry a local check flag that the screen sets to mark
 * the chosen spec; everything else is read-only. All nested types are non-static inner classes of
 * this response.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one mall goods: pictures, specs, vendor and more goods of the vendor.
 */
public class MbcGoodsDetailResponse implements Serializable {
    private MbcGoodsDetailResponseDto data;

    public MbcGoodsDetailResponseDto getData() {
        return data;
    }

    public class MbcGoodsDetailResponseDto implements Serializable {
        /**
         * A plain int here, unlike the boxed Integer on the vendor page, so an absent value reads
         * as 0.
         */
        private int has_activity;
        /**
         * The cart count shown on the page; 0 when not set.
         */
        private int shoppingcartnum;
        /**
         * Pictures reuse BannerResponse; only the fields that are sent get values, and the rest
         * stay null or 0.
         */
        private List<BannerResponse> images;
        private List<IntroduceBean> introduce;
        private List<SpecBean> spec;
        private Detail detail;
        private BrandInfoBean brandInfo;
        private Companyinfo companyinfo;
        /**
         * Despite its name, this holds a single CurrentStoreResponse, not a List.
         */
        private CurrentStoreResponse list;

        public int getHas_activity() {
            return has_activity;
        }

        public int getShoppingcartnum() {
            return shoppingcartnum;
        }

        public List<BannerResponse> getImages() {
            return images;
        }

        public List<IntroduceBean> getIntroduce() {
            return introduce;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public Detail getDetail() {
            return detail;
        }

        public BrandInfoBean getBrandInfo() {
            return brandInfo;
        }

        public Companyinfo getCompanyinfo() {
            return companyinfo;
        }

        public CurrentStoreResponse getList() {
            return list;
        }
    }

    public class Detail implements Serializable {
        /**
         * brandId is an int here but a String in BrandInfo, so matching the two needs a
         * conversion.
         */
        private int brandId;
        private String uniqueId;
        private String name;
        private String summary;
        private String des;
        private String fromcity;
        /**
         * The sales count is text, so parse it before comparing.
         */
        private String sell_count;
        /** 1 = can be picked up by the buyer. */
        private int isSelfTake;

        public int getBrandId() {
            return brandId;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getDes() {
            return des;
        }

        public String getFromcity() {
            return fromcity;
        }

        public String getSell_count() {
            return sell_count;
        }

        public int getIsSelfTake() {
            return isSelfTake;
        }
    }

    public class BrandInfoBean implements Serializable {
        private String companyId;
        private String name;
        private String icon;
        private String des;

        public String getCompanyId() {
            return companyId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDes() {
            return des;
        }
    }

    public class Companyinfo implements Serializable {
        private String tel;

        public String getTel() {
            return tel;
        }
    }

    /**
     * One line of the goods parameters.
     */
    public class IntroduceBean implements Serializable {
        /**
         * One key-value pair, shown as a single parameter row.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One buyable spec of the goods.
     */
    public class SpecBean implements Serializable {
        private int id;
        private String name;
        private String unit;
        /**
         * price, oriPrice and stock are strings, so parse them before arithmetic or stock checks;
         * parsing empty text throws.
         */
        private String price;
        private String oriPrice;
        private int isShowOriPrice;
        private String stock;
        private String weight;
        private String valueAddedServices;
        /** Local selection flag, not sent by the backend. */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public int getIsShowOriPrice() {
            return isShowOriPrice;
        }

        public String getStock() {
            return stock;
        }

        public String getWeight() {
            return weight;
        }

        public String getValueAddedServices() {
            return valueAddedServices;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The screen sets this to mark the chosen spec. Nothing here clears the other specs, so
         * the caller must keep the choice to a single spec.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
