package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * One step of a logistics or after-sales track: when and what happened.
 */
public class VerticalStepBean implements Serializable {
    private String time;
    private String ftime;
    private String context;

    public String getTime() {
        return time;
    }

    public String getFtime() {
        return ftime;
    }

    public String getContext() {
        return context;
    }
}
