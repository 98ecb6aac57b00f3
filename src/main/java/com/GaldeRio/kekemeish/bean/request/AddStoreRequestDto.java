/*
 * Mutable holder for one store application; every field has a plain getter and setter and nothing
 * is checked, derived or kept consistent by the class. Photos come in pairs for the licence, the
 * shop and three identity-card sides, and the class never clears one half of a pair when the other
 * is set. The region is stored twice, as numeric codes and as display names, and the position as
 * boxed coordinates. Values set on one screen stay until a later call overwrites them.
 */
package com.GaldeRio.kekemeish.bean.request;

import java.io.File;
import java.io.Serializable;

/**
 * Data of a store application, filled screen by screen and posted by StoreListPresenter.
 * The *File fields hold the photos picked on the phone; the plain names hold the URLs already uploaded.
 */
public class AddStoreRequestDto implements Serializable {
    /**
     * A new object holds null in every String, File and Double field and 0 in every int field; the
     * class fills in nothing itself.
     */
    private String id;
    private String telephone;
    private String staff_pwd;
    private String store_name;
    private String store_phone;
    private String store_address;
    private String store_keeper;
    private String keeper_idcard;
    /** 1 = individual business with licence, 2 = shop photo instead. */
    private int bus_licence;
    /**
     * The licence type, number, name and image are stored whatever bus_licence holds, so an
     * application with bus_licence 2 can still carry them.
     */
    private String bus_licence_type;
    private String bus_licence_number;
    private String bus_licence_name;
    private String bus_licence_img;
    /**
     * This File and bus_licence_img may both be set at the same time; neither setter clears the
     * other field.
     */
    private File bus_licence_img_file;
    private String store_img;
    /**
     * The capital F is part of the accessor names too, which are getStore_img_File and
     * setStore_img_File, unlike bus_licence_img_file.
     */
    private File store_img_File;
    /**
     * Three separate slots rather than a list; idcard1 to idcard3 pair with idcardFile1 to
     * idcardFile3 of the same number.
     */
    private String idcard1;
    private String idcard2;
    private String idcard3;
    private File idcardFile1;
    private File idcardFile2;
    private File idcardFile3;
    /**
     * Opening times are free Strings; the class neither parses them nor checks that the start
     * comes before the end.
     */
    private String busstarttime;
    private String busendtime;
    /**
     * A single String, so several days must be encoded into it by the caller; no format is
     * enforced here.
     */
    private String weekday;
    /**
     * Primitive ints, so an unset region reads 0, which cannot be told apart from a real code 0;
     * the matching name Strings read null instead.
     */
    private int prov;
    private int city;
    private int area;
    /**
     * The names are not checked against prov, city and area, and setting a code does not update
     * its name.
     */
    private String prov_name;
    private String city_name;
    private String area_name;
    /**
     * Boxed Doubles, so null means no position was set; unboxing a null, for example assigning
     * getLatitude() to a double, throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /** 1 when the application is a correction of a refused one. */
    private int authTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStaff_pwd() {
        return staff_pwd;
    }

    public void setStaff_pwd(String staff_pwd) {
        this.staff_pwd = staff_pwd;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_keeper() {
        return store_keeper;
    }

    public void setStore_keeper(String store_keeper) {
        this.store_keeper = store_keeper;
    }

    public String getKeeper_idcard() {
        return keeper_idcard;
    }

    public void setKeeper_idcard(String keeper_idcard) {
        this.keeper_idcard = keeper_idcard;
    }

    public int getBus_licence() {
        return bus_licence;
    }

    /**
     * Any int is accepted and stored as given; values other than 1 and 2 are not rejected.
     */
    public void setBus_licence(int bus_licence) {
        this.bus_licence = bus_licence;
    }

    public String getBus_licence_type() {
        return bus_licence_type;
    }

    public void setBus_licence_type(String bus_licence_type) {
        this.bus_licence_type = bus_licence_type;
    }

    public String getBus_licence_number() {
        return bus_licence_number;
    }

    public void setBus_licence_number(String bus_licence_number) {
        this.bus_licence_number = bus_licence_number;
    }

    public String getBus_licence_name() {
        return bus_licence_name;
    }

    public void setBus_licence_name(String bus_licence_name) {
        this.bus_licence_name = bus_licence_name;
    }

    public String getBus_licence_img() {
        return bus_licence_img;
    }

    public void setBus_licence_img(String bus_licence_img) {
        this.bus_licence_img = bus_licence_img;
    }

    public File getBus_licence_img_file() {
        return bus_licence_img_file;
    }

    public void setBus_licence_img_file(File bus_licence_img_file) {
        this.bus_licence_img_file = bus_licence_img_file;
    }

    public String getStore_img() {
        return store_img;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public File getStore_img_File() {
        return store_img_File;
    }

    public void setStore_img_File(File store_img_File) {
        this.store_img_File = store_img_File;
    }

    public String getIdcard1() {
        return idcard1;
    }

    public void setIdcard1(String idcard1) {
        this.idcard1 = idcard1;
    }

    public String getIdcard2() {
        return idcard2;
    }

    public void setIdcard2(String idcard2) {
        this.idcard2 = idcard2;
    }

    public String getIdcard3() {
        return idcard3;
    }

    public void setIdcard3(String idcard3) {
        this.idcard3 = idcard3;
    }

    public File getIdcardFile1() {
        return idcardFile1;
    }

    public void setIdcardFile1(File idcardFile1) {
        this.idcardFile1 = idcardFile1;
    }

    public File getIdcardFile2() {
        return idcardFile2;
    }

    public void setIdcardFile2(File idcardFile2) {
        this.idcardFile2 = idcardFile2;
    }

    public File getIdcardFile3() {
        return idcardFile3;
    }

    public void setIdcardFile3(File idcardFile3) {
        this.idcardFile3 = idcardFile3;
    }

    public String getBusstarttime() {
        return busstarttime;
    }

    public void setBusstarttime(String busstarttime) {
        this.busstarttime = busstarttime;
    }

    public String getBusendtime() {
        return busendtime;
    }

    public void setBusendtime(String busendtime) {
        this.busendtime = busendtime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public int getProv() {
        return prov;
    }

    public void setProv(int prov) {
        this.prov = prov;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getAuthTag() {
        return authTag;
    }

    /**
     * A new object reads 0 here, so an application counts as a correction only after an explicit
     * setAuthTag(1).
     */
    public void setAuthTag(int authTag) {
        this.authTag = authTag;
    }
}
