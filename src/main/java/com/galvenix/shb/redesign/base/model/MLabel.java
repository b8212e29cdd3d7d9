/*
 * A label with an icon address, a dictionary name and a remark, all read-only strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 服务保障 / 配送说明的标签
 */
public class MLabel extends BaseModel {
    private String icon;
    private String dictName;
    private String remark;

    public String getIcon() {
        return icon;
    }

    public String getDictName() {
        return dictName;
    }

    public String getRemark() {
        return remark;
    }
}
