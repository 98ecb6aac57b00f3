/*
 * Holds one vendor record: ids, display name and icon, and the company name with its address split
 * into province, city, area and street line. All fields are strings with getters only.
 * BrandPageResponse and SearchReponseDto both hold lists of this type.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * A mall vendor (brand) with its company data.
 */
public class BrandInfo implements Serializable {
    private String brandId;
    private String uniqueId;
    private String name;
    private String icon;
    private String companyName;
    /**
     * The full address is province, city, area and address in that order; a caller joining them
     * should skip parts that are null.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    public String getBrandId() {
        return brandId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
