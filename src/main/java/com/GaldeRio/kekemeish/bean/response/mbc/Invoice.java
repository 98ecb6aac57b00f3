/*
 * A mutable holder that the phone fills through setters before the order is posted. inCompany
 * selects the kind of invoice, and the inv_ fields carry the title, code and content.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * Invoice wish of a mall order, filled on the phone and posted with the order.
 * 1 = company invoice, 0 = personal.
 */
public class Invoice implements Serializable {
    /**
     * An int defaults to 0, so a new Invoice counts as personal until setInCompany(1) is called.
     */
    private int inCompany;
    private String inv_title;
    /**
     * The setters do no checks, so any string, including null, is stored exactly as given.
     */
    private String inv_code;
    private String inv_content;

    public int getInCompany() {
        return inCompany;
    }

    public void setInCompany(int inCompany) {
        this.inCompany = inCompany;
    }

    public String getInv_title() {
        return inv_title;
    }

    public void setInv_title(String inv_title) {
        this.inv_title = inv_title;
    }

    public String getInv_code() {
        return inv_code;
    }

    public void setInv_code(String inv_code) {
        this.inv_code = inv_code;
    }

    public String getInv_content() {
        return inv_content;
    }

    public void setInv_content(String inv_content) {
        this.inv_content = inv_content;
    }
}
