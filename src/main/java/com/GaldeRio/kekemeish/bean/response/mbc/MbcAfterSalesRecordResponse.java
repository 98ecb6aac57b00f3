/*
 * Wraps one after-sales case: ids, numeric type and status, creation time, goods display data,
 * description and message text, vendor contact and address, a return address, proof pictures and
 * return logistics tracking. The logistics part reuses OrderTrackingResponse's nested type, so a
 * change there changes what this case carries. All nested types are non-static inner classes with
 * getters only.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import com.GaldeRio.kekemeish.bean.response.OrderTrackingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One after-sales case with its progress and the return logistics.
 */
public class MbcAfterSalesRecordResponse implements Serializable {
    /**
     * Null when nothing set it; callers of getData must check for that.
     */
    private MbcAfterSalesRecordResponseDto data;

    public MbcAfterSalesRecordResponseDto getData() {
        return data;
    }

    public class MbcAfterSalesRecordResponseDto implements Serializable {
        private int id;
        private String aftersalesId;
        /**
         * type and status are numeric codes that default to 0, so a 0 cannot be told apart from a
         * missing value.
         */
        private int type;
        private int status;
        /**
         * The time is kept as received text; nothing here parses it.
         */
        private String add_time;
        private String name;
        private String goodsIcon;
        private String number;
        private String price;
        private String description;
        private String message;
        /**
         * companyName, tel and the four address parts give the vendor's contact data;
         * return_address is a separate single string.
         */
        private String companyName;
        private String tel;
        private String province;
        private String city;
        private String area;
        private String address;
        private String return_address;
        /**
         * The proof pictures, one images string per entry; null when none were set.
         */
        private List<OrderProveBean> order_prove;
        /**
         * The return shipping track; null when no logistics were set.
         */
        private OrderTrackingResponse.OrderTrackResponse logisticsInfo;

        public int getId() {
            return id;
        }

        public String getAftersalesId() {
            return aftersalesId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getName() {
            return name;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getMessage() {
            return message;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getReturn_address() {
            return return_address;
        }

        public List<OrderProveBean> getOrder_prove() {
            return order_prove;
        }

        public OrderTrackingResponse.OrderTrackResponse getLogisticsInfo() {
            return logisticsInfo;
        }

        /**
         * One proof picture sent with the case.
         */
        public class OrderProveBean implements Serializable {
            /**
             * images is the only field of a proof entry.
             */
            private String images;

            public String getImages() {
                return images;
            }
        }
    }
}
