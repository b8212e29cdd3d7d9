/*
 * Model for the flash-sale page header, holding a list of header image addresses and a share-info
 * object; it has getters only and no setters.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 秒杀页的头图和分享信息
 */
public class MSeckillContent extends BaseModel {
    /**
     * Holds several images, so a carousel or list can show them; a null list is returned as-is.
     */
    private List<String> headImg;
    private MBaseShareModel shareInfo;

    public List<String> getHeadImg() {
        return headImg;
    }

    public MBaseShareModel getShareInfo() {
        return shareInfo;
    }
}
