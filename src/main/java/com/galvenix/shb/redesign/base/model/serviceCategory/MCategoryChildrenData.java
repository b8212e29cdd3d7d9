/*
 * Model for one child item under a service category, with icon, two names, an activity flag and
 * where a tap leads.
 */
package com.galvenix.shb.redesign.base.model.serviceCategory;

import com.galvenix.common.common_model.BaseModel;

/**
 * 服务分类下的子项
 */
public class MCategoryChildrenData extends BaseModel {
    private String icon;
    private String cname;
    private String ename;
    /**
     * Integer flag kept as received, not a boolean.
     */
    private int isActivityProduct;
    /**
     * Tap target and login need of this item; may be null.
     */
    private MJumpTypeData jump;

    public String getIcon() {
        return icon;
    }

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public int getIsActivityProduct() {
        return isActivityProduct;
    }

    public MJumpTypeData getJump() {
        return jump;
    }
}
