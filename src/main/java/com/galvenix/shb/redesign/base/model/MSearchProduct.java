package com.galvenix.shb.redesign.base.model;
import com.galvenix.common.common_model.BaseModel;
import java.util.List;
/**
 * 搜索结果的商品 / 服务；spec 是规格列表
 */
public class MSearchProduct extends BaseModel {
    private String name;
    private String productImg;
    private String marketPrice;
    private String productCode;
    private String categoryCode;
    private int isProdServe;
    private List<Spec> spec;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public void setIsProdServe(int isProdServe) {
        this.isProdServe = isProdServe;
    }

    public List<Spec> getSpec() {
        return spec;
    }

    public void setSpec(List<Spec> spec) {
        this.spec = spec;
    }

    public static class Spec implements java.io.Serializable {
        private String typeSpecValue;

        public String getTypeSpecValue() {
            return typeSpecValue;
        }
    }
}
