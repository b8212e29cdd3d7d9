/*
 * Payload model that carries an MPayDataDetail in its linkage field, with only a plain getter and
 * setter.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MLinkeAgeData extends BaseModel {
    private MPayDataDetail linkage;

    public MPayDataDetail getLinkage() {
        return linkage;
    }

    public void setLinkage(MPayDataDetail linkage) {
        this.linkage = linkage;
    }
}
