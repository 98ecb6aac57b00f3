/*
 * Holds message counts and message objects for several categories in data, a
 * PushMsgResponseBodyDto, inside a response that extends BaseResponse. The body pairs each of
 * eight categories (store, sys, order, ctmstaff, serve, income, live, mbc) with an Integer count
 * and a PushStoreMsgResponse, all independent fields with plain accessors. toString chains
 * downward: the outer one prints data, the body's prints the store and sys pairs, and each
 * message's prints its own fields. All three classes implement Serializable. Because the inner
 * classes are non-static, serializing a message also serializes the body and response that enclose
 * it.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;

public class PushMsgResponseDto extends BaseResponse implements Serializable {

    /**
     * Public and also exposed through getData/setData; a null body prints as data=null in
     * toString.
     */
    public PushMsgResponseBodyDto data;


    public PushMsgResponseBodyDto getData() {
        return data;
    }

    /**
     * The output nests the body's text, as in
     * PushMsgResponseDto{data=PushMsgResponseDto{storeCount=3, ...}}, so the same label appears
     * twice.
     */
    @Override
    public String toString() {
        return "PushMsgResponseDto{" +
                "data=" + data +
                '}';
    }

    public void setData(PushMsgResponseBodyDto data) {
        this.data = data;
    }

    public class PushMsgResponseBodyDto implements Serializable {

        /**
         * Counts are boxed Integers and read null when not supplied. Unboxing one in that case,
         * for example by adding it to an int total, throws NullPointerException.
         */
        private Integer storeCount;
        private Integer sysCount;
        private PushStoreMsgResponse storeMessage;
        private PushStoreMsgResponse sysMessage;


        /**
         * The order, ctmstaff, serve, income, live and mbc counts and messages are absent from
         * toString, so its output shows only the store and sys values.
         */
        private Integer orderCount;
        private Integer ctmstaffCount;
        private Integer serveCount;
        private Integer incomeCount;
        private Integer liveCount;

        private PushStoreMsgResponse orderMessage;
        private PushStoreMsgResponse ctmstaffMessage;
        private PushStoreMsgResponse serveMessage;
        private PushStoreMsgResponse incomeMessage;
        private PushStoreMsgResponse liveMessage;

        private Integer mbcCount;

        private PushStoreMsgResponse mbcMessage;

        public Integer getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public Integer getCtmstaffCount() {
            return ctmstaffCount;
        }

        public void setCtmstaffCount(Integer ctmstaffCount) {
            this.ctmstaffCount = ctmstaffCount;
        }

        public Integer getServeCount() {
            return serveCount;
        }

        public void setServeCount(Integer serveCount) {
            this.serveCount = serveCount;
        }

        public Integer getIncomeCount() {
            return incomeCount;
        }

        public void setIncomeCount(Integer incomeCount) {
            this.incomeCount = incomeCount;
        }

        public Integer getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(Integer liveCount) {
            this.liveCount = liveCount;
        }

        public PushStoreMsgResponse getOrderMessage() {
            return orderMessage;
        }

        public void setOrderMessage(PushStoreMsgResponse orderMessage) {
            this.orderMessage = orderMessage;
        }

        public PushStoreMsgResponse getCtmstaffMessage() {
            return ctmstaffMessage;
        }

        public void setCtmstaffMessage(PushStoreMsgResponse ctmstaffMessage) {
            this.ctmstaffMessage = ctmstaffMessage;
        }

        public PushStoreMsgResponse getServeMessage() {
            return serveMessage;
        }

        public void setServeMessage(PushStoreMsgResponse serveMessage) {
            this.serveMessage = serveMessage;
        }

        public PushStoreMsgResponse getIncomeMessage() {
            return incomeMessage;
        }

        public void setIncomeMessage(PushStoreMsgResponse incomeMessage) {
            this.incomeMessage = incomeMessage;
        }

        public PushStoreMsgResponse getLiveMessage() {
            return liveMessage;
        }

        public void setLiveMessage(PushStoreMsgResponse liveMessage) {
            this.liveMessage = liveMessage;
        }

        public Integer getMbcCount() {
            return mbcCount;
        }

        public void setMbcCount(Integer mbcCount) {
            this.mbcCount = mbcCount;
        }

        public PushStoreMsgResponse getMbcMessage() {
            return mbcMessage;
        }

        public void setMbcMessage(PushStoreMsgResponse mbcMessage) {
            this.mbcMessage = mbcMessage;
        }

        public Integer getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(Integer storeCount) {
            this.storeCount = storeCount;
        }

        public Integer getSysCount() {
            return sysCount;
        }

        public void setSysCount(Integer sysCount) {
            this.sysCount = sysCount;
        }

        public PushStoreMsgResponse getStoreMessage() {
            return storeMessage;
        }

        public void setStoreMessage(PushStoreMsgResponse storeMessage) {
            this.storeMessage = storeMessage;
        }

        public PushStoreMsgResponse getSysMessage() {
            return sysMessage;
        }

        public void setSysMessage(PushStoreMsgResponse sysMessage) {
            this.sysMessage = sysMessage;
        }

        /**
         * Prints storeCount, sysCount and the two messages through their own toString, and a null
         * message prints as storeMessage=null. With storeCount 3 and sysCount unset, the text
         * begins PushMsgResponseDto{storeCount=3, sysCount=null.
         */
        @Override
        public String toString() {
            return "PushMsgResponseDto{" +
                    "storeCount=" + storeCount +
                    ", sysCount=" + sysCount +
                    ", storeMessage=" + storeMessage +
                    ", sysMessage=" + sysMessage +
                    '}';
        }

        /**
         * One message entry, used as the type of all eight message fields. Each instance belongs
         * to the body object that created it, as in body.new PushStoreMsgResponse().
         */
        public class PushStoreMsgResponse implements Serializable {
            /**
             * Quotes title, content, add_time and titleid but not id, time or otherid. add_time is
             * a Long yet is still quoted, so 42 prints as add_time='42' and null as
             * add_time='null'.
             */
            @Override
            public String toString() {
                return "PushStoreMsgResponse{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", time=" + time +
                        ", otherid=" + otherid +
                        ", content='" + content + '\'' +
                        ", add_time='" + add_time + '\'' +
                        ", titleid='" + titleid + '\'' +
                        '}';
            }

            private Integer id;
            private String title;
            /**
             * time is an Integer and add_time a Long; they are stored separately and neither is
             * derived from the other here.
             */
            private Integer time;
            private Integer otherid;
            private String content;
            private Long add_time;
            /**
             * titleid is a String while id and otherid are Integers, so comparing titleid with an
             * id needs a conversion.
             */
            private String titleid;

            public Integer getOtherid() {
                return otherid;
            }

            public void setOtherid(Integer otherid) {
                this.otherid = otherid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(Long add_time) {
                this.add_time = add_time;
            }

            public String getTitleid() {
                return titleid;
            }

            public void setTitleid(String titleid) {
                this.titleid = titleid;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getTime() {
                return time;
            }

            public void setTime(Integer time) {
                this.time = time;
            }
        }
    }

}
