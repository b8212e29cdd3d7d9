package com.galvenix.common.common_model;

import java.io.Serializable;

/**
 * Base of the models. viewType defaults to the class name, the key BaseRVAdapter registers holders under.
 */
public class BaseModel implements Serializable {
    private String id;
    private Object extra;
    private String viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getViewType() {
        return viewType != null ? viewType : getClass().getName();
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
