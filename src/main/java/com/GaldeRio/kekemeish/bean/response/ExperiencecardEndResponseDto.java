/*
 * Declares the nested Expercardend card type, with an id, name, price, full price and start and
 * end times, all of them read-only.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Ended experience cards.
 */
public class ExperiencecardEndResponseDto implements Serializable {

    /**
     * Non-static, so building one needs an enclosing ExperiencecardEndResponseDto instance.
     */
    public class Expercardend implements Serializable {
        private String id;
        private String name;
        private String price;
        private String full_price;
        /**
         * Boxed Longs, so a missing time reads null rather than 0.
         */
        private Long start_time;
        private Long end_time;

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
    }
}
