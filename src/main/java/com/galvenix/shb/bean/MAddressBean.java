/*
 * One service address with contact, region names and codes, free text, coordinates and two status
 * flags. Setters exist for the contact, name and text fields. id, cityCode, latitude, longitude,
 * isDefault and valid have no setters and are read-only in this class. The object is Serializable
 * and holds only Strings and primitives.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 服务地址；isDefault 为 2 表示默认地址，valid 为 1 表示当前城市 / 商品可用
 */
public class MAddressBean implements Serializable {
    private String id;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    /**
     * setCity changes only the name. cityCode has no setter and keeps its earlier value, so the
     * two can disagree after an edit.
     */
    private String cityCode;
    private String country;
    /**
     * Unlike cityCode, countryCode has a setter, so country and countryCode can be updated
     * together.
     */
    private String countryCode;
    private String chooseAddress;
    private String addressDetail;
    /**
     * Primitive doubles, so absent coordinates read as 0.0, which cannot be told apart from a real
     * zero.
     */
    private double latitude;
    private double longitude;
    private int isDefault;
    private int valid;

    public String getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getChooseAddress() {
        return chooseAddress;
    }

    public void setChooseAddress(String chooseAddress) {
        this.chooseAddress = chooseAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getValid() {
        return valid;
    }
}
