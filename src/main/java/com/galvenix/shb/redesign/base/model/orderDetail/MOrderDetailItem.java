/*
 * Order detail line that adds a category code and spec text to the fields of MItem.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.shb.redesign.base.model.MItem;

/**
 * 订单详情里的一件商品或服务: MItem 的字段加上分类编码和规格文字.
 */
public class MOrderDetailItem extends MItem {

    private String categoryCode;
    /**
     * Spec as ready text, not split into parts.
     */
    private String spec;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getSpec() {
        return spec;
    }
}
