/*
 * One qualification entry made of two read-only strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 阿姨的一项资质：name 为图标地址，value 为说明
 */
public class MPersonIDInfo extends BaseModel {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
