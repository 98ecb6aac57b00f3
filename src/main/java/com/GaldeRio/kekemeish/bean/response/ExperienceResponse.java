/*
 * Holds the store's cards in data, split into going, a single ExperienceInfo, and ending, a list
 * of them. Each card lists its items as ExpercardItem entries that carry only an image.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Experience cards of the store: the one running now and the ended ones.
 */
public class ExperienceResponse implements Serializable {
    private ExperienceResponseDto data;

    public ExperienceResponseDto getData() {
        return data;
    }

    public class ExperienceResponseDto implements Serializable {
        /**
         * going is a single object rather than a list and stays null when not received.
         */
        private ExperienceInfo going;
        private List<ExperienceInfo> ending;

        public ExperienceInfo getGoing() {
            return going;
        }

        public List<ExperienceInfo> getEnding() {
            return ending;
        }
    }

    public class ExperienceInfo implements Serializable {
        private String id;
        private String name;
        private String price;
        private String full_price;
        /**
         * Boxed Longs, so either may be null; an expression such as end_time - start_time unboxes
         * both and throws on null.
         */
        private Long start_time;
        private Long end_time;
        /**
         * A String kept apart from expercard_item, so it is never checked against the size of that
         * list.
         */
        private String item_number;
        private List<ExpercardItem> expercard_item;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getFull_price() {
            return full_price;
        }

        public Long getStart_time() {
            return start_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public String getItem_number() {
            return item_number;
        }

        public List<ExpercardItem> getExpercard_item() {
            return expercard_item;
        }
    }

    public class ExpercardItem implements Serializable {
        private String item_img;

        public String getItem_img() {
            return item_img;
        }
    }
}
