/*
 * A generic key/value item with a display name; key and value have setters, while name has only a
 * getter.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 通用的键值项（id 在 BaseModel）
 */
public class MCommonKeyValueData extends BaseModel {
    private String key;
    private String value;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
