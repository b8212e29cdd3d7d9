/*
 * One option in a multi-choice form item. All four fields have setters. select marks whether the
 * option is chosen and can be changed in place with setSelect.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 可多选的一个选项（key 显示，value 提交），type 为所属表单项的参数名
 */
public class MMatronDate extends BaseModel {
    private String key;
    private String value;
    private String type;
    private boolean select;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
