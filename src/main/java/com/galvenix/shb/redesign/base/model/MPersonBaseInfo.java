/*
 * A worker's basic profile. The head picture address, name, sex, age and price are strings, and
 * insurance is an int flag. Every field is read-only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 阿姨的基本信息；insurance 为 1 时已投保
 */
public class MPersonBaseInfo extends BaseModel {
    private String headPic;
    private String name;
    private String sex;
    private String age;
    private int insurance;
    private String price;

    public String getHeadPic() {
        return headPic;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public int getInsurance() {
        return insurance;
    }

    public String getPrice() {
        return price;
    }
}
