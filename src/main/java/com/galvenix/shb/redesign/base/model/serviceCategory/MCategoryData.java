/*
 * Holds one category record as plain fields, each with a getter and setter and no validation or
 * conversion. It nests a list of MCategoryChildrenData and one MCateBannerData, so a category with
 * its children and banner is read from or built into a single object.
 */
package com.galvenix.shb.redesign.base.model.serviceCategory;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCategoryData extends BaseModel{
    /**
     * This time value and moducreatetime are kept as unparsed strings.
     */
    private String createTime;
    /**
     * Null until set; the setter keeps the passed list reference and the getter returns that same
     * list, so later changes to it show through this object.
     */
    private List<MCategoryChildrenData> children;
    private String cname;
    private String name;
    /**
     * The int ordering fields default to 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int priority;
    private String secondCode;
    private String moducreatetime;
    /**
     * firstcode is an int while secondCode is a String, so the two codes have different types
     * here.
     */
    private int firstcode;
    private int modupriority;
    private MCateBannerData banner;
    private int firPriority;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<MCategoryChildrenData> getChildren() {
        return children;
    }

    public void setChildren(List<MCategoryChildrenData> children) {
        this.children = children;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModupriority() {
        return modupriority;
    }

    public void setModupriority(int modupriority) {
        this.modupriority = modupriority;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSecondCode() {
        return secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    public MCateBannerData getBanner() {
        return banner;
    }

    public void setBanner(MCateBannerData banner) {
        this.banner = banner;
    }

    public String getModucreatetime() {
        return moducreatetime;
    }

    public void setModucreatetime(String moducreatetime) {
        this.moducreatetime = moducreatetime;
    }

    public int getFirstcode() {
        return firstcode;
    }

    public void setFirstcode(int firstcode) {
        this.firstcode = firstcode;
    }

    public int getFirPriority() {
        return firPriority;
    }

    public void setFirPriority(int firPriority) {
        this.firPriority = firPriority;
    }
}
