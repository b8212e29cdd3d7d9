/*
 * Where a service category item leads on tap, with a target code, login flag and parameters. It
 * implements Serializable directly instead of extending BaseModel.
 */
package com.galvenix.shb.redesign.base.model.serviceCategory;

import java.io.Serializable;

/**
 * 服务分类项的跳转：jumpType 决定目标，needLogin 为 1 时先登录
 */
public class MJumpTypeData implements Serializable {
    private int jumpType;
    private int needLogin;
    /**
     * Parameters for the target chosen by jumpType; may be null.
     */
    private MJumpParamsData params;

    public int getJumpType() {
        return jumpType;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public MJumpParamsData getParams() {
        return params;
    }
}
