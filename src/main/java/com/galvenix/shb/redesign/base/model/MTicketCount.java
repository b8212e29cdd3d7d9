/*
 * Model for usable and unusable counts, read through getters only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 可用 / 不可用数量（代金券或家政卡）
 */
public class MTicketCount extends BaseModel {
    /**
     * Both counts are strings, so they must be parsed before being added or compared.
     */
    private String usable;
    private String disabled;

    public String getUsable() {
        return usable;
    }

    public String getDisabled() {
        return disabled;
    }
}
