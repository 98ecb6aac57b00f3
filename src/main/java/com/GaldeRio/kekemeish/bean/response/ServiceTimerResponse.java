/*
 * Holds a service-hours reply as plain data. The outer object wraps one ServiceTimerResponseDto,
 * which carries a business start time and end time as strings plus a list of ServiceTimerBodyDto
 * time slots. Nothing here parses or checks the time strings, so callers read and compare them
 * themselves. All three classes are Serializable. The two nested ones are non-static inner
 * classes, so building one in code needs an enclosing instance, as in response.new
 * ServiceTimerBodyDto().
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 服务时长
 */
public class ServiceTimerResponse implements Serializable {
    private ServiceTimerResponseDto data;

    public ServiceTimerResponseDto getData() {
        return data;
    }

    public void setData(ServiceTimerResponseDto data) {
        this.data = data;
    }

    public class ServiceTimerResponseDto implements Serializable{
        private String busstarttime;
        private String busendtime;
        /**
         * Slot list; it may be null when never set, so check it before iterating.
         */
        private List<ServiceTimerBodyDto> list;

        public String getBusstarttime() {
            return busstarttime;
        }

        public void setBusstarttime(String busstarttime) {
            this.busstarttime = busstarttime;
        }

        public String getBusendtime() {
            return busendtime;
        }

        public void setBusendtime(String busendtime) {
            this.busendtime = busendtime;
        }

        public List<ServiceTimerBodyDto> getList() {
            return list;
        }

        public void setList(List<ServiceTimerBodyDto> list) {
            this.list = list;
        }
    }

    /**
     * One time slot with start and end strings and display fields; it keeps no link back to its
     * parent DTO.
     */
    public class ServiceTimerBodyDto implements Serializable{
        private String start_time;
        private String end_time;
        /**
         * Boxed Integer, so an unset value reads as null and unboxing it to int throws
         * NullPointerException.
         */
        private Integer show;
        private String day_time;//单次服务时长
        private Integer type;//显示样式
        private String rest_time;//距离开始还有多久

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public Integer getShow() {
            return show;
        }

        public void setShow(Integer show) {
            this.show = show;
        }

        public String getDay_time() {
            return day_time;
        }

        public void setDay_time(String day_time) {
            this.day_time = day_time;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getRest_time() { return rest_time; }

        public void setRest_time(String rest_time) { this.rest_time = rest_time; }
    }
}
