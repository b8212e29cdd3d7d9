/*
 * Holds one read-only string, the address of the detail page.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 商品图文详情页地址
 */
public class MFADetailUrl extends BaseModel {
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }
}
