/*
 * A cart row with product code, name, image, a double price, an amount and its selection and
 * validity state. Only amount and productType have setters, so a quantity change can update the
 * row in place with setAmount.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 购物车的一行商品. id 是购物车行的 id; isselect 为 2 表示已勾选; valid 为 false 时 unvalidReason 说明原因.
 */
public class MFaProductSortData extends BaseModel {

    private String productCode;
    private String name;
    private String image;
    /**
     * A double here, unlike the string prices of the other models.
     */
    private double price;
    private int amount;
    /**
     * An int, not a boolean.
     */
    private int isselect;
    private int productType;
    private boolean valid;
    private String unvalidReason;
    /**
     * Spec entries reuse MSearchProduct.Spec, each holding one spec value string.
     */
    private List<MSearchProduct.Spec> spec;
    /**
     * Activity details of the product, reusing MSeckillBaseData.
     */
    private MSeckillBaseData productActivityDetails;

    public String getProductCode() {
        return productCode;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getIsselect() {
        return isselect;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public boolean isValid() {
        return valid;
    }

    public String getUnvalidReason() {
        return unvalidReason;
    }

    public List<MSearchProduct.Spec> getSpec() {
        return spec;
    }

    public MSeckillBaseData getProductActivityDetails() {
        return productActivityDetails;
    }
}
