/*
 * Serializable record with five String fields (id, bianma, names, mark and ord_num), plain getters
 * and setters, and a toString that prints all five on one line.
 */
package com.GaldeRio.kekemeish.bean;

import java.io.Serializable;

public class Table implements Serializable {


    /**
     * id : 1
     * bianma : abc
     * names : 一号桌
     * mark : 填写说明
     */

    private String id;
    private String bianma;
    private String names;
    private String mark;
    /**
     * ord_num is not in the sample above. Like every field here it is a String, so numeric values
     * such as the sample id 1 arrive as text.
     */
    private String ord_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getOrd_num() {
        return ord_num;
    }

    public void setOrd_num(String ord_num) {
        this.ord_num = ord_num;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field prints as the text null inside them,
        // e.g. Table{id='1', bianma='abc', names='null', ...}.
        return "Table{" +
                "id='" + id + '\'' +
                ", bianma='" + bianma + '\'' +
                ", names='" + names + '\'' +
                ", mark='" + mark + '\'' +
                ", ord_num='" + ord_num + '\'' +
                '}';
    }
}
