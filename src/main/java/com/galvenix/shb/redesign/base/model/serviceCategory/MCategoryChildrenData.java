package com.galvenix.shb.redesign.base.model.serviceCategory;
import com.galvenix.common.common_model.BaseModel;
/**
 * 服务分类下的子项
 */
public class MCategoryChildrenData extends BaseModel {
    private String icon;
    private String cname;
    private String ename;
    private int isActivityProduct;
    private MJumpTypeData jump;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getIsActivityProduct() {
        return isActivityProduct;
    }

    public void setIsActivityProduct(int isActivityProduct) {
        this.isActivityProduct = isActivityProduct;
    }

    public MJumpTypeData getJump() {
        return jump;
    }

    public void setJump(MJumpTypeData jump) {
        this.jump = jump;
    }
}
