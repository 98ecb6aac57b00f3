package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * One comment tag with the number of comments that carry it.
 */
public class CurrentType implements Serializable {
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
