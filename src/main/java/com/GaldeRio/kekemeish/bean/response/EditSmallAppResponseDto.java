/*
 * Holds one saved page in data; item_price, price, number and onelimit are all Strings as
 * received, and the item name comes from the nested ItemInfo.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * One mini-program page as saved, for editing.
 */
public class EditSmallAppResponseDto implements Serializable {
    private EditSmallAppResponse data;

    public EditSmallAppResponse getData() {
        return data;
    }

    public class EditSmallAppResponse implements Serializable {
        private String item_id;
        private String item_price;
        private String price;
        private String number;
        /**
         * A String, so any limit check must parse it first.
         */
        private String onelimit;
        /**
         * item stays null when not received, so getItem().getItem_name() needs a null check;
         * item_id is stored separately beside it.
         */
        private ItemInfo item;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getOnelimit() {
            return onelimit;
        }

        public ItemInfo getItem() {
            return item;
        }

        public class ItemInfo implements Serializable {
            private String item_name;

            public String getItem_name() {
                return item_name;
            }
        }
    }
}
