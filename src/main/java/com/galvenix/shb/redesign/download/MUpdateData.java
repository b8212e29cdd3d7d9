package com.galvenix.shb.redesign.download;

import com.galvenix.common.common_model.BaseModel;

/**
 * 版本更新信息: isUpdate 2 means a newer version exists; type 1 shows no dialog, type 2 offers the
 * update with a close button, any other type forces it.
 */
public class MUpdateData extends BaseModel {
    private int isUpdate;
    private int type;
    private String url;
    private String description;

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
