/*
 * Plain mutable holder for a list entry, set through its setters or the two-argument constructor;
 * nothing here validates or links the fields.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

/**
 * One entry of a pop-up or tab list: the shown text, its id and whether it is chosen.
 */
public class PopListData implements Serializable {
    private String id;
    private String text;
    private boolean check;
    private int drawable;
    private Integer tag;
    private Integer type;
    /**
     * tag, type and num are boxed, so they stay null until set, while drawable reads 0 and check
     * false by default; unboxing a null into an int fails.
     */
    private Integer num;

    public PopListData() {
    }

    /**
     * Leaves id and the other fields unset, so getId() returns null for entries built this way.
     */
    public PopListData(String text, boolean check) {
        this.text = text;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
