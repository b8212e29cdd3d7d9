/*
 * Detail view of one custom product: the MCustomizationProduct itself and its description as an
 * HTML string, both null until set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCustomizationDetail extends BaseModel {
    private MCustomizationProduct product;
    private String detailHtml;

    public MCustomizationProduct getProduct() {
        return product;
    }

    public void setProduct(MCustomizationProduct product) {
        this.product = product;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

}
