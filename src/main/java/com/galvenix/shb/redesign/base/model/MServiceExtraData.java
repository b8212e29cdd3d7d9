/*
 * Carries three codes (category, city and product) plus an int production-serve flag as a
 * BaseModel. The accessors drop the m prefix of the backing fields, and each setter stores its
 * argument unchanged.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MServiceExtraData extends BaseModel {
    private String mCategoryCode;
    private String mCityCode;
    /**
     * Stays 0 until set; MSolutionProduct keeps its isProdServe as a String instead.
     */
    private int mIsProdServe;
    private String mProductCode;

    public String getCategoryCode() {
        return mCategoryCode;
    }

    public void setCategoryCode(String mCategoryCode) {
        this.mCategoryCode = mCategoryCode;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public int getIsProdServe() {
        return mIsProdServe;
    }

    public void setIsProdServe(int mIsProdServe) {
        this.mIsProdServe = mIsProdServe;
    }
}
