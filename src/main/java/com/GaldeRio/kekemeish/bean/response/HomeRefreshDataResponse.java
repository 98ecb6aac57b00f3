/*
 * Describes the home page reply as a tree of non-static inner classes. HomeRefreshDataBodyDto is
 * at the top and links to ExperTime, StoreInfo, the BannerDto and ToolIconRepsonse lists, and the
 * ActivityPic, DragonBoat and JoinHands blocks. Each nested instance keeps a reference to its
 * enclosing HomeRefreshDataResponse, so Java serialization of any part also writes that response.
 * Fields are split between boxed Integer, which is null when unset, and primitive int or long,
 * which read 0. Callers must treat the two kinds differently.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data of the logged-in staff member: counters, incomes, store plan and banners.
 * Like LoginResponse the payload is the public field data, read through getBodyDto().
 */
public class HomeRefreshDataResponse extends BaseResponse implements Serializable {
    /**
     * Because the field is public, callers can read or replace it directly. getBodyDto() returns
     * this same reference and gives null while it is unset.
     */
    public HomeRefreshDataBodyDto data;

    public HomeRefreshDataBodyDto getBodyDto() {
        return data;
    }

    public class HomeRefreshDataBodyDto implements Serializable {
        /**
         * id, store_id and staff_is_creator are boxed Integer, so unboxing one while it is null,
         * as in int s = getStore_id(), throws NullPointerException.
         */
        private Integer id;
        private Integer store_id;
        private String staff_name;
        private String staff_photo;
        private Integer staff_is_creator;
        /**
         * todayIncome and monthIncome are strings, so they must be parsed before any arithmetic.
         */
        private String todayIncome;
        private String monthIncome;
        /**
         * The counters from orderNum to messageCount are boxed Integer and null until filled,
         * while sysCount is a primitive int that reads 0. Code that adds these up or compares them
         * must handle the null case for all but sysCount.
         */
        private Integer orderNum;
        private Integer orderComNum;
        private Integer orderIngNum;
        private Integer orderNew;
        private Integer koubeiNew;
        private Integer customNew;
        private Integer ctmstaffnum;
        private Integer messageCount;
        private int sysCount;
        /**
         * msg_status, has_zfb, has_pwd and first_login are boxed Integer, while has_address and
         * has_expercard are primitive int. For example, getHas_pwd() == 1 unboxes and throws on
         * null, but getHas_address() == 1 is simply false when unset.
         */
        private Integer msg_status;
        private Integer has_zfb;
        private Integer has_pwd;
        private Integer first_login;
        private int has_address;
        private int has_expercard;
        /**
         * toker_switch is also a boxed Integer and needs the same null care. womencoupon is a
         * plain string.
         */
        private Integer toker_switch;
        private String womencoupon;
        /**
         * yqEndTime is a primitive long, so an unset value reads 0 rather than null.
         */
        private long yqEndTime;
        private String enrollmentGuide;
        /**
         * The nested blocks from expercard to joinHands are object references that stay null
         * unless filled, so each must be null-checked before its getters are called.
         */
        private ExperTime expercard;
        private StoreInfo store;
        /**
         * getBanner() and getShicon() return these stored lists themselves, so changes made
         * through them alter this body.
         */
        private List<BannerDto> banner;
        private List<ToolIconRepsonse> shicon;
        private ActivityPic activityPic;
        private DragonBoat dragonBoat;
        private JoinHands joinHands;

        public Integer getId() {
            return id;
        }

        public Integer getStore_id() {
            return store_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public Integer getStaff_is_creator() {
            return staff_is_creator;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public Integer getOrderComNum() {
            return orderComNum;
        }

        public Integer getOrderIngNum() {
            return orderIngNum;
        }

        public Integer getOrderNew() {
            return orderNew;
        }

        public Integer getKoubeiNew() {
            return koubeiNew;
        }

        public Integer getCustomNew() {
            return customNew;
        }

        public Integer getCtmstaffnum() {
            return ctmstaffnum;
        }

        public Integer getMessageCount() {
            return messageCount;
        }

        public int getSysCount() {
            return sysCount;
        }

        public Integer getMsg_status() {
            return msg_status;
        }

        public Integer getHas_zfb() {
            return has_zfb;
        }

        public Integer getHas_pwd() {
            return has_pwd;
        }

        public Integer getFirst_login() {
            return first_login;
        }

        public int getHas_address() {
            return has_address;
        }

        public int getHas_expercard() {
            return has_expercard;
        }

        public Integer getToker_switch() {
            return toker_switch;
        }

        public String getWomencoupon() {
            return womencoupon;
        }

        public long getYqEndTime() {
            return yqEndTime;
        }

        public String getEnrollmentGuide() {
            return enrollmentGuide;
        }

        public ExperTime getExpercard() {
            return expercard;
        }

        public StoreInfo getStore() {
            return store;
        }

        public List<BannerDto> getBanner() {
            return banner;
        }

        public List<ToolIconRepsonse> getShicon() {
            return shicon;
        }

        public ActivityPic getActivityPic() {
            return activityPic;
        }

        public DragonBoat getDragonBoat() {
            return dragonBoat;
        }

        public JoinHands getJoinHands() {
            return joinHands;
        }
    }

    public class ExperTime implements Serializable {
        private String id;
        private long end_time;

        public String getId() {
            return id;
        }

        /**
         * end_time is a primitive long, so an ExperTime whose time was never set reports 0.
         */
        public long getEnd_time() {
            return end_time;
        }
    }

    /**
     * Every number field here is primitive and reads 0 if never set. For version, 0 means neither
     * of the values listed in its comment.
     */
    public class StoreInfo implements Serializable {
        private String store_name;
        private String store_address;
        private String store_keeper;
        private String qrcode;
        private int level;
        /** Plan of the store: 1 = standard, 2 = advanced (version_endtime in ms, surplus_day days left). */
        private int version;
        private long version_endtime;
        private int surplus_day;
        private int formalorinformal;
        private long informal_time;
        private int informal_expire_time;
        /**
         * xcx_endtime (long) and xcx_end_time (int) differ only by an underscore but are separate
         * fields with separate getters, so make sure the intended one is read.
         */
        private long xcx_endtime;
        private int xcx_end_time;
        private int xcx_years;
        private int is_shareshop;
        private int two11;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getStore_keeper() {
            return store_keeper;
        }

        public String getQrcode() {
            return qrcode;
        }

        public int getLevel() {
            return level;
        }

        public int getVersion() {
            return version;
        }

        public long getVersion_endtime() {
            return version_endtime;
        }

        public int getSurplus_day() {
            return surplus_day;
        }

        public int getFormalorinformal() {
            return formalorinformal;
        }

        public long getInformal_time() {
            return informal_time;
        }

        public int getInformal_expire_time() {
            return informal_expire_time;
        }

        public long getXcx_endtime() {
            return xcx_endtime;
        }

        public int getXcx_end_time() {
            return xcx_end_time;
        }

        public int getXcx_years() {
            return xcx_years;
        }

        public int getIs_shareshop() {
            return is_shareshop;
        }

        public int getTwo11() {
            return two11;
        }
    }

    /**
     * pic and url have getters but no setters, so code outside can only read them.
     */
    public class BannerDto implements Serializable {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One marketing tool icon of the home grid.
     */
    public class ToolIconRepsonse implements Serializable {
        private String name;
        private String icon;
        /** 1 shows a red dot on the icon. */
        private int show_red;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getShow_red() {
            return show_red;
        }

        /**
         * show_red is the only field of this class with a setter, so it is the only value callers
         * can change after parsing. The change affects only this object.
         */
        public void setShow_red(int show_red) {
            this.show_red = show_red;
        }
    }

    public class ActivityPic implements Serializable {
        private String url;
        private String note;

        public String getUrl() {
            return url;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * All three flags are primitive int and read 0 when never set.
     */
    public class DragonBoat implements Serializable {
        private int is_click;
        private int auto_coupon;
        private int is_autocoupon;

        public int getIs_click() {
            return is_click;
        }

        public int getAuto_coupon() {
            return auto_coupon;
        }

        public int getIs_autocoupon() {
            return is_autocoupon;
        }
    }

    /**
     * Join-hands campaign shown from the home page; handed on whole in a Bundle.
     */
    public class JoinHands implements Serializable {
        /**
         * Because JoinHands is an inner class, whenever it is serialized, for example on its way
         * through a Bundle, the enclosing HomeRefreshDataResponse is written with it.
         */
        private String img;
        private String webTitle;
        private String shareTitle;
        private String shareContent;
        private String shareImg;

        public String getImg() {
            return img;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }
    }
}
