/*
 * A certificate entry with thumbnail and full photo addresses; position is the only settable field
 * and records where the entry sits in the list.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 关于我们的资质证书：缩略图、原图和在列表中的位置
 */
public class MAboutUs extends BaseModel {
    private String abbreviation;
    private String normalPhoto;
    private int position;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getNormalPhoto() {
        return normalPhoto;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
