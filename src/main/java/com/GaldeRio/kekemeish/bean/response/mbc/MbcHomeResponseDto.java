/*
 * Gathers the home page sections into one object: activity settings, the shoppingcartnum text,
 * categories, banners, notices and four groups of MbcProjectItem. It is a plain holder with no
 * logic, and every field is null until set.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;
import java.util.List;

public class MbcHomeResponseDto implements Serializable{
    /**
     * Boxed Integer, so it can be null when absent, unlike an int field; unboxing it directly, as
     * in getActivity() == 1, throws NullPointerException when it is null.
     */
    private Integer   activity ;

    private String  activity_url ;

    /**
     * Kept as a String, so parse it before using it as a number.
     */
    private String  shoppingcartnum ;

    private List<Category>  category;

    /**
     * A list here, whereas BrandSubjetResponseDto holds a single BannerResponse.
     */
    private List<BannerResponse> banner;

    private List<Notice> notice;

    private List<MbcProjectItem> life; //生活馆

    /**
     * Unlike life, hot and subject, which are bare lists, fresh is a CurrentStoreResponse. Its
     * items therefore sit one level deeper, at getFresh().getData(), alongside whatever
     * PagingLoadResponse adds.
     */
    private CurrentStoreResponse  fresh;

    private List<MbcProjectItem> hot; //热门推荐

    private List<MbcProjectItem> subject;

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getShoppingcartnum() {
        return shoppingcartnum;
    }

    public void setShoppingcartnum(String shoppingcartnum) {
        this.shoppingcartnum = shoppingcartnum;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<BannerResponse> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerResponse> banner) {
        this.banner = banner;
    }

    public List<Notice> getNotice() {
        return notice;
    }

    public void setNotice(List<Notice> notice) {
        this.notice = notice;
    }

    public List<MbcProjectItem> getLife() {
        return life;
    }

    public void setLife(List<MbcProjectItem> life) {
        this.life = life;
    }

    public CurrentStoreResponse getFresh() {
        return fresh;
    }

    public void setFresh(CurrentStoreResponse fresh) {
        this.fresh = fresh;
    }

    public List<MbcProjectItem> getHot() {
        return hot;
    }

    public void setHot(List<MbcProjectItem> hot) {
        this.hot = hot;
    }

    public List<MbcProjectItem> getSubject() {
        return subject;
    }

    public void setSubject(List<MbcProjectItem> subject) {
        this.subject = subject;
    }
}
