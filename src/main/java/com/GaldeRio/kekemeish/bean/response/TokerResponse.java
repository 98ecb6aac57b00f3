/*
 * Wraps the toker settings reply. Beyond what BaseResponse supplies, it holds one TokerResponseDto
 * with four int values: custom, toker_switch, send_number and percent.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

public class TokerResponse extends BaseResponse {

    /**
     * custom : 2905
     * toker_switch : 0
     * send_number : 2
     */

    public TokerResponseDto data;

    public TokerResponseDto getData() {
        return data;
    }

    public void setData(TokerResponseDto data) {
        this.data = data;
    }

    /**
     * All four fields are primitive ints, so each reads as 0 when unset and none can be null.
     * percent is declared between its accessors and the others.
     */
    public class TokerResponseDto {
        private int custom;
        private int toker_switch;
        private int send_number;

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        private int percent;
        public int getToker_switch() {
            return toker_switch;
        }

        public void setToker_switch(int toker_switch) {
            this.toker_switch = toker_switch;
        }

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public int getSend_number() {
            return send_number;
        }

        public void setSend_number(int send_number) {
            this.send_number = send_number;
        }
    }
}
