/*
 * Holds the selectable items as a list in data, which can only be read. Each item carries its
 * name, price, thumbnail, people, service time, text and counters as Strings, plus image entries
 * and a use flag. Nothing here can be set, so the flag and counts come only from the received
 * data.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Service items that can be put into a mini-program page.
 */
public class ChoiceSmallAppitemResponseDto implements Serializable {
    private List<ChoiceSmallAppitemResponse> data;

    public List<ChoiceSmallAppitemResponse> getData() {
        return data;
    }

    public class ChoiceSmallAppitemResponse implements Serializable {
        private String id;
        private String item_name;
        private String item_price;
        private String item_img_thumb;
        /**
         * The image entries reuse SmallAppListResponseDto.Itemimg, so a change to that type
         * changes what this list holds.
         */
        private List<SmallAppListResponseDto.Itemimg> itemimg;
        private String people;
        private String service_time;
        private String content;
        /**
         * Counts are Strings; compared as text, "10" sorts before "9", so parse them before
         * ordering them as numbers.
         */
        private String sell_count;
        private String visit_count;
        /** 1 when the item is already used by another mini-program page. */
        private int is_used;

        public String getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getItem_img_thumb() {
            return item_img_thumb;
        }

        public List<SmallAppListResponseDto.Itemimg> getItemimg() {
            return itemimg;
        }

        public String getPeople() {
            return people;
        }

        public String getService_time() {
            return service_time;
        }

        public String getContent() {
            return content;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        /**
         * A primitive int, so a missing flag reads 0, which is the same as not used.
         */
        public int getIs_used() {
            return is_used;
        }
    }
}
