/*
 * Holds one customer of a share campaign: id, name, phone, photo and visit count, read through
 * getters only. This is a different type from the custom package's CustomInfo.
 */
package com.GaldeRio.kekemeish.bean.response.ushare;

import java.io.Serializable;

/**
 * One customer taking part in a share campaign.
 */
public class CustomInfo implements Serializable {
    private int id;
    private String custom_name;
    private String custom_phone;
    private String custom_photo;
    /**
     * The visit count is text, so parse it before counting or comparing.
     */
    private String visit_count;

    public int getId() {
        return id;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getCustom_phone() {
        return custom_phone;
    }

    public String getCustom_photo() {
        return custom_photo;
    }

    public String getVisit_count() {
        return visit_count;
    }
}
