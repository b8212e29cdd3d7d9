/*
 * Holds three strings, url, md5 and obj_version, with plain accessors and no checks.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MPatch extends BaseModel{
    private String url;
    /**
     * Nothing here computes or compares this value. It is stored exactly as set.
     */
    private String md5;
    private String obj_version;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getObj_version() {
        return obj_version;
    }

    public void setObj_version(String obj_version) {
        this.obj_version = obj_version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
