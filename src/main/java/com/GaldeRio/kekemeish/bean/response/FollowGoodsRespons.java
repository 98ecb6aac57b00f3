/*
 * Unwraps the store's followed goods in three levels. The data field is a FollowGoodsData, whose
 * goods is a FollowGoodsPage, whose data is the list of FollowGoodsInfo entries. A caller
 * therefore reads getData().getGoods().getData(), and any level that was never filled returns
 * null, so each step needs a check.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Mall goods the store follows.
 */
public class FollowGoodsRespons implements Serializable {
    private FollowGoodsData data;

    public FollowGoodsData getData() {
        return data;
    }

    public class FollowGoodsData implements Serializable {
        private FollowGoodsPage goods;

        public FollowGoodsPage getGoods() {
            return goods;
        }
    }

    public class FollowGoodsPage implements Serializable {
        private List<FollowGoodsInfo> data;

        public List<FollowGoodsInfo> getData() {
            return data;
        }
    }

    public class FollowGoodsInfo implements Serializable {
        private String name;
        private String icon;
        private String price;
        /** 1 = still on sale. */
        private int valid;
        /** Local selection flag of the edit mode, not sent by the backend. */
        private boolean check;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public int getValid() {
            return valid;
        }

        /**
         * It starts false for each new entry, because a boolean field defaults to false. Only
         * setCheck changes it.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
