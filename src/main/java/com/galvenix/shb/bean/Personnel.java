/*
 * One service worker as listed among favorites or interview bookings: id, product code, photo,
 * profile text, count and isBlack counters, work-type levels and creation time. It is Serializable
 * and exposes only getters.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务人员（收藏的阿姨、预约面试的人员）
 */
public class Personnel implements Serializable {
    /**
     * Boxed Long, so it can be null, and unboxing a null id throws NullPointerException.
     */
    private Long id;
    private String productCode;
    private String headPic;
    private String name;
    private String age;
    private String origin;
    private String education;
    private String workingLife;
    private int count;
    private int isBlack;
    /**
     * Declared as List. Java serialization of a Personnel succeeds only if the actual list object
     * is also serializable.
     */
    private List<String> workTypeLevelNameList;
    private String createTime;

    public Long getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getOrigin() {
        return origin;
    }

    public String getEducation() {
        return education;
    }

    public String getWorkingLife() {
        return workingLife;
    }

    public int getCount() {
        return count;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public List<String> getWorkTypeLevelNameList() {
        return workTypeLevelNameList;
    }

    public String getCreateTime() {
        return createTime;
    }
}
