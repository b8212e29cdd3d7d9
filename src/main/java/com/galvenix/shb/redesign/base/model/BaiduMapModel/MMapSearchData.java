/*
 * Holds one map search result as a mutable bean: the searched keyword, city and province, a link
 * for more results, a typed list of MMapAddressInfo, two untyped lists and several short string
 * fields. Each getter returns its field as stored and each setter replaces it without any check,
 * so a field never set reads as null.
 */
package com.galvenix.shb.redesign.base.model.BaiduMapModel;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MMapSearchData extends BaseModel {

    private String keyword;
    /**
     * rT, bR, YA, iT and kB are plain strings whose format is not checked anywhere in this class.
     */
    private String rT;
    private String bR;
    private String YA;
    private String iT;
    private String city;
    private String province;
    private String moreResultsUrl;
    /**
     * setAr stores the caller's list reference itself, so later changes to that list show through
     * getAr.
     */
    private List<MMapAddressInfo> Ar;
    /**
     * yQ and suggestions are raw Lists, so their elements come back as Object and the caller has
     * to cast them.
     */
    private List yQ;
    private List suggestions;
    private String kB;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getrT() {
        return rT;
    }

    public void setrT(String rT) {
        this.rT = rT;
    }

    public String getbR() {
        return bR;
    }

    public void setbR(String bR) {
        this.bR = bR;
    }

    public String getYA() {
        return YA;
    }

    public void setYA(String YA) {
        this.YA = YA;
    }

    public String getiT() {
        return iT;
    }

    public void setiT(String iT) {
        this.iT = iT;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMoreResultsUrl() {
        return moreResultsUrl;
    }

    public void setMoreResultsUrl(String moreResultsUrl) {
        this.moreResultsUrl = moreResultsUrl;
    }

    public List<MMapAddressInfo> getAr() {
        return Ar;
    }

    public void setAr(List<MMapAddressInfo> Ar) {
        this.Ar = Ar;
    }

    public List getyQ() {
        return yQ;
    }

    public void setyQ(List yQ) {
        this.yQ = yQ;
    }

    public List getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List suggestions) {
        this.suggestions = suggestions;
    }

    public String getkB() {
        return kB;
    }

    public void setkB(String kB) {
        this.kB = kB;
    }

}
