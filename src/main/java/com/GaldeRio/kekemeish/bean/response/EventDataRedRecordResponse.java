/*
 * Wraps a list of per-customer records. Each record holds a received amount, a remaining amount
 * and a consumption amount as text, plus three integer status flags. Unlike the other wrappers
 * this one does not extend BaseResponse. Its data field is public and also has a getter and
 * setter, so code may assign the list either way.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class EventDataRedRecordResponse implements Serializable {

    /**
     * Because the field is public, writes can bypass setData; the getter returns whatever list was
     * last assigned, or null if none was.
     */
    public List<EventDataRedRecordResponseDto> data;

    public List<EventDataRedRecordResponseDto> getData() {
        return data;
    }

    public void setData(List<EventDataRedRecordResponseDto> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each record keeps a reference to its enclosing response and is
     * built as response.new EventDataRedRecordResponseDto().
     */
    public class EventDataRedRecordResponseDto implements Serializable{

        private int id;
        private String customName;
        private String customPhoto;
        /**
         * Prices are Strings, so comparing receivePrice with redSurplusPrice needs parsing first;
         * as text, "9" sorts after "10".
         */
        private String receivePrice;
        private String redSurplusPrice;
        private int vipStatus;//1成功,2没有
        private String consumptionPrice;
        /**
         * activityStatus and isSpecial default to 0 when unset, which matches their first listed
         * state. vipStatus also defaults to 0, which lies outside its listed values 1 and 2.
         */
        private int activityStatus;//0未开始 1具体 2.已经结束
        private int isSpecial;//0非特殊，1特殊


        public int getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public String getRedSurplusPrice() {
            return redSurplusPrice;
        }

        public void setRedSurplusPrice(String redSurplusPrice) {
            this.redSurplusPrice = redSurplusPrice;
        }

        public String getConsumptionPrice() {
            return consumptionPrice;
        }

        public void setConsumptionPrice(String consumptionPrice) {
            this.consumptionPrice = consumptionPrice;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCustomPhoto() {
            return customPhoto;
        }

        public void setCustomPhoto(String customPhoto) {
            this.customPhoto = customPhoto;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getReceivePrice() {
            return receivePrice;
        }

        public void setReceivePrice(String receivePrice) {
            this.receivePrice = receivePrice;
        }


    }

}
