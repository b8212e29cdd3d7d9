/*
 * Model for one recommended-solution list entry, with image, name, title and two prices kept as
 * strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 推荐方案列表项；价格为字符串
 */
public class MSolutionData extends BaseModel {
    private String mainImg;
    private String solutionName;
    private String solutionTitle;
    /**
     * Both totalPrice and price are text, so comparing or showing a saving needs parsing first.
     */
    private String totalPrice;
    private String price;

    /**
     * A single image string, unlike MSolutionRecommendData, which holds a list.
     */
    public String getMainImg() {
        return mainImg;
    }

    public String getSolutionName() {
        return solutionName;
    }

    public String getSolutionTitle() {
        return solutionTitle;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPrice() {
        return price;
    }
}
