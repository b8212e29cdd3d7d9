/*
 * Model for a service category header image.
 */
package com.galvenix.shb.redesign.base.model.serviceCategory;

import com.galvenix.common.common_model.BaseModel;

/**
 * 服务分类的头图
 */
public class MCateBannerData extends BaseModel {
    private String image;

    public String getImage() {
        return image;
    }
}
