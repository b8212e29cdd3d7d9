/*
 * Model for one news list entry with its title, share image and like and favorite counts.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 资讯列表项
 */
public class MTopicNews extends BaseModel {
    private String title;
    private String shareImage;
    /**
     * Counts are ints, so they can be shown or compared without parsing, and default to 0 when not
     * set.
     */
    private int likeNum;
    private int favoNum;

    public String getTitle() {
        return title;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getFavoNum() {
        return favoNum;
    }
}
