/*
 * A filter title in a comment list, with an extra id, a type and a select flag. Every field is
 * settable; select holds whether this title is the chosen one and can be changed in place with
 * setSelect.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 评论筛选标题（全部 / 好评 / 中评 / 差评）
 */
public class MClickTitleData extends BaseModel {
    private String title;
    private String extraID;
    private String type;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtraID() {
        return extraID;
    }

    public void setExtraID(String extraID) {
        this.extraID = extraID;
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
