/*
 * Wraps a loaded service plan in a Return-derived response. The nested DataBean gathers an
 * MAddressBean address, service and limit dates as strings, counts and frequency settings as ints,
 * a BigDecimal unit price, descriptive text and a list of FrequencysBean entries. Each accessor
 * just reads or writes one field, so nothing ties qty, surplus and solutionCount together or
 * computes a total price.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;
import java.util.List;

public class LoadSolutionBean extends Return {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the DataBean in EnjoyCustomDetail, so writing it through Java
     * serialization as is throws NotSerializableException.
     */
    public static class DataBean {
        /**
         * Held by reference; getAddress returns the same object, so edits made through it change
         * this bean.
         */
        private MAddressBean address;
        private String productImp;//服务介绍
        /**
         * Both limit dates are plain strings with no parsing, so their order and format are not
         * checked here.
         */
        private String limitEndDate;//总服务到期时间
        private String limitStartDate;//总服务开始时间
        /**
         * Int flags and counts like this default to 0 when absent from the source data.
         */
        private int isUpdate;
        private int solutionCount;
        /**
         * Free text; no weekday parsing or range is applied.
         */
        private String week;
        /**
         * Primitive long, so a missing id reads as 0.
         */
        private long id;
        private String distribution;//申请时间
        /**
         * Exact decimal unit price; multiplying by qty, for example 478 times 3 giving 1434, is
         * left to callers, since no total is computed here.
         */
        private BigDecimal price;//单价
        /**
         * Upper-case field with getFREQUENCY and setFREQUENCY, so the bean property name is
         * FREQUENCY, unlike frequency in EnjoyCustomDetail.
         */
        private int FREQUENCY;//服务周期类型
        private String frequencyDate;//服务周期日期
        private String frequencyName;//服务周期名称
        /**
         * Stored as given; not recomputed from qty or any usage count.
         */
        private int surplus;//剩余数量
        private int qty;//服务周期数量
        /**
         * qtyOnce and qtyOnceUnit are separate; the unit text is not appended to the number here.
         */
        private int qtyOnce;//服务周期时长
        private String qtyOnceUnit;
        private String productName;//服务名称
        private String spec;//选择描述
        private String unit;//	单位
        private String remark;//	提示语
        private String serviceDate;//	每期服务时间明细
        /**
         * The list is stored and returned by reference without copying, and is null if never set.
         */
        private List<FrequencysBean> frequencys;
        /**
         * The only string field with a non-null default, an empty string, so getBlessing returns
         * non-null until a setter stores null.
         */
        private String blessing = "";

        public MAddressBean getAddress() {
            return address;
        }

        public void setAddress(MAddressBean address) {
            this.address = address;
        }

        public String getProductImp() {
            return productImp;
        }

        public void setProductImp(String productImp) {
            this.productImp = productImp;
        }

        public String getLimitEndDate() {
            return limitEndDate;
        }

        public void setLimitEndDate(String limitEndDate) {
            this.limitEndDate = limitEndDate;
        }

        public String getLimitStartDate() {
            return limitStartDate;
        }

        public void setLimitStartDate(String limitStartDate) {
            this.limitStartDate = limitStartDate;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getSolutionCount() {
            return solutionCount;
        }

        public void setSolutionCount(int solutionCount) {
            this.solutionCount = solutionCount;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<FrequencysBean> getFrequencys() {
            return frequencys;
        }

        public void setFrequencys(List<FrequencysBean> frequencys) {
            this.frequencys = frequencys;
        }

        public String getBlessing() {
            return blessing;
        }

        public void setBlessing(String blessing) {
            this.blessing = blessing;
        }

        public int getFREQUENCY() {
            return FREQUENCY;
        }

        public void setFREQUENCY(int FREQUENCY) {
            this.FREQUENCY = FREQUENCY;
        }

        public String getDistribution() {
            return distribution;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public String getFrequencyDate() {
            return frequencyDate;
        }

        public void setFrequencyDate(String frequencyDate) {
            this.frequencyDate = frequencyDate;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getQtyOnce() {
            return qtyOnce;
        }

        public void setQtyOnce(int qtyOnce) {
            this.qtyOnce = qtyOnce;
        }

        public String getQtyOnceUnit() {
            return qtyOnceUnit;
        }

        public void setQtyOnceUnit(String qtyOnceUnit) {
            this.qtyOnceUnit = qtyOnceUnit;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getServiceDate() {
            return serviceDate;
        }

        public void setServiceDate(String serviceDate) {
            this.serviceDate = serviceDate;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
