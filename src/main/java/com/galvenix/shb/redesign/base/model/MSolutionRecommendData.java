/*
 * Model for a recommended-solution detail page with id, names, image list, three prices, product
 * count, detail HTML and product list, read through getters only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 推荐方案详情：轮播图、价格、产品列表和详情 html
 */
public class MSolutionRecommendData extends BaseModel {
    private String solutionId;
    private String solutionName;
    private String solutionTitle;
    /**
     * A list of image addresses for a carousel, not one string as in MSolutionData.
     */
    private List<String> mainImg;
    private String price;
    private String totalPrice;
    /**
     * A third price string next to price and totalPrice; none is computed from the others here.
     */
    private String discountPrice;
    /**
     * Kept as text, so it need not match products.size() and must be parsed before any arithmetic.
     */
    private String productNum;
    /**
     * Raw HTML markup, to be rendered by a view that can show HTML.
     */
    private String solutionDetailHtml;
    /**
     * Products in the solution; may be null if the payload had none.
     */
    private List<MSolutionProduct> products;

    public String getSolutionId() {
        return solutionId;
    }

    public String getSolutionName() {
        return solutionName;
    }

    public String getSolutionTitle() {
        return solutionTitle;
    }

    public List<String> getMainImg() {
        return mainImg;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getSolutionDetailHtml() {
        return solutionDetailHtml;
    }

    public List<MSolutionProduct> getProducts() {
        return products;
    }
}
