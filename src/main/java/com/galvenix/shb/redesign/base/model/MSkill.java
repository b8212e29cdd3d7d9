/*
 * Holds one string value, read with get特长 and written with set特长.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MSkill extends BaseModel {

    private String 特长;

    public String get特长() {
        return 特长;
    }

    public void set特长(String 特长) {
        this.特长 = 特长;
    }

}
