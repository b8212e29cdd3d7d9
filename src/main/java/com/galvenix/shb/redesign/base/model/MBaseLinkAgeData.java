/*
 * Generic wrapper giving any BaseModel subtype one linked object, reached through getLinkage and
 * setLinkage.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 对象内存在关联对象的数据类
 */
public class MBaseLinkAgeData<T extends BaseModel> extends BaseModel {
    private T linkage;

    public T getLinkage() {
        return linkage;
    }

    public void setLinkage(T linkage) {
        this.linkage = linkage;
    }
}
