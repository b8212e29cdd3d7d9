/*
 * A place from a map search result, with its title and address as read-only strings.
 */
package com.galvenix.shb.redesign.base.model.BaiduMapModel;

import com.galvenix.common.common_model.BaseModel;

/**
 * 网页地图搜索结果中的一个地点
 */
public class MMapAddressInfo extends BaseModel {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
