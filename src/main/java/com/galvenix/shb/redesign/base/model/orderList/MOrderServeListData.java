/*
 * Model for one product or service image in an order list entry.
 */
package com.galvenix.shb.redesign.base.model.orderList;

import com.galvenix.common.common_model.BaseModel;

/**
 * 订单列表中一件商品/服务的图片
 */
public class MOrderServeListData extends BaseModel {
    private String productImg;

    public String getProductImg() {
        return productImg;
    }
}
