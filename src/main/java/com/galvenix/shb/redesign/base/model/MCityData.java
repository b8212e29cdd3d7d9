/*
 * A city entry with a code, a name, a spelling and a head character used to group the list by
 * letter. Every field has a plain getter and setter, so code that builds the list can set each
 * value directly.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 城市（按字母分组的城市列表项）
 */
public class MCityData extends BaseModel {
    private String code;
    private String name;
    private String spell;
    private String headChar;
    /**
     * An int flag rather than a boolean; MCitySortData reads and writes it through isShowTitle and
     * setShowTitle.
     */
    private int isShowTitle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(int isShowTitle) {
        this.isShowTitle = isShowTitle;
    }
}
