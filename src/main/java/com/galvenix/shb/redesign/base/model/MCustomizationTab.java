/*
 * A read-only custom-goods category tab holding its display name and category code.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 定制分类标签：cname 为名称，code 为分类编码
 */
public class MCustomizationTab extends BaseModel {
    private String cname;
    private String code;

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }
}
