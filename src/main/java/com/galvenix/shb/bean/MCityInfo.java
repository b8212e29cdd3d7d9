/*
 * One city with its name, code and spell. It is Serializable and read-only through getters.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 已开通城市
 */
public class MCityInfo implements Serializable {
    private String name;
    private String code;
    private String spell;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSpell() {
        return spell;
    }
}
