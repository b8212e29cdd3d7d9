/*
 * Wraps one product detail in a Return-derived response. The nested serializable DataBean holds
 * prices as BigDecimal, counts and flags as ints, service start and end dates as strings, a cart
 * id and amount, and a list of FrequencysBean entries. Every accessor only reads or writes its own
 * field, so no price, count or date is computed or checked here.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EnjoyCustomDetail extends Return {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so every field must serialize too; the list and its FrequencysBean elements
     * have to be Serializable, or writing a non-empty frequencyList fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * BigDecimal keeps exact decimal amounts; compare with compareTo rather than equals, since
         * equals also compares scale, so 478 and 478.00 differ.
         */
        private BigDecimal marketPrice;//专享价
        private String name;//:"保洁员", [***********************商品名字]
        private String detail;//:"30分钟" [***********************商品规格]
        private long id;// [***********************产品id]
        private BigDecimal memberPrice;//:478, [***********************产品成本价]
        /**
         * Stored as int, so nothing limits it to the 1 and 0 the comment names.
         */
        private int mimUnitCount;//:1, [***********************整元提示（1表示是；0表示否）]
        private int solutionCount;
        /**
         * An int flag, so 0 is both the default and a possible real value.
         */
        private int solutionCountShow; //是否显示售空了
        private String productCode; //[***********************产品编码]
        private int isProdServe; //[***********************是否产品服务项(0表示产品服务，1表示其它;exmple:空调加氟不是产品服务)]
        private String unit;//:"元", [***********************时间单价（服务的单位，exmple：元/时价格单位（元））]
        private String frequencyName;//" 一次性", [***********************周期名字]
        private int freqSerNum;//周期服务次数

        /**
         * Any int is accepted, so code branching on the four listed values sees other numbers
         * unchanged.
         */
        private int frequency;//:0, [***********************周期（0表示一次性；1表示每日；2表示隔日；3表示“周期名字中对应具体周期”）]

        /**
         * Both dates are initialised to an empty string rather than null, so reading them before
         * any set gives a non-null value; setters can still store null.
         */
        private String startServiceTime="";//开始服务日期
        private String serviceTime="";//服务结束日期

        /**
         * The accessors are isHour and setHour, so the bean property is hour rather than isHour;
         * tools mapping by property and tools mapping by field see different names.
         */
        private boolean isHour;//是否显示限时订单
        private String timeName;//限时组合名字
        /**
         * Primitive, so an unset amount reads as 0.
         */
        private int cartAmount;//购物车数量
        /**
         * Boxed Long, unlike the primitive id, so it can be null when no cart id was supplied;
         * unboxing a null here throws NullPointerException.
         */
        private Long cartId;//购物车id

        /**
         * Stored and returned by reference with no copy; null if never set.
         */
        private List<FrequencysBean> frequencyList;//周期列表

        public String getTimeName() {
            return timeName;
        }

        public void setTimeName(String timeName) {
            this.timeName = timeName;
        }


        public int getSolutionCountShow() {
            return solutionCountShow;
        }

        public void setSolutionCountShow(int solutionCountShow) {
            this.solutionCountShow = solutionCountShow;
        }

        public BigDecimal getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(BigDecimal marketPrice) {
            this.marketPrice = marketPrice;
        }

        public Long getCartId() {
            return cartId;
        }

        public void setCartId(Long cartId) {
            this.cartId = cartId;
        }

        public int getCartAmount() {
            return cartAmount;
        }

        public void setCartAmount(int cartAmount) {
            this.cartAmount = cartAmount;
        }


        public String getStartServiceTime() {
            return startServiceTime;
        }

        public void setStartServiceTime(String startServiceTime) {
            this.startServiceTime = startServiceTime;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getFreqSerNum() {
            return freqSerNum;
        }

        public void setFreqSerNum(int freqSerNum) {
            this.freqSerNum = freqSerNum;
        }


        public boolean isHour() {
            return isHour;
        }

        public void setHour(boolean hour) {
            isHour = hour;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }


        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getMimUnitCount() {
            return mimUnitCount;
        }

        public void setMimUnitCount(int mimUnitCount) {
            this.mimUnitCount = mimUnitCount;
        }

        public int getSolutionCount() {
            return solutionCount;
        }

        public void setSolutionCount(int solutionCount) {
            this.solutionCount = solutionCount;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getIsProdServe() {
            return isProdServe;
        }

        public void setIsProdServe(int isProdServe) {
            this.isProdServe = isProdServe;
        }

        public BigDecimal getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(BigDecimal memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<FrequencysBean> getFrequencyList() {
            return frequencyList;
        }

        public void setFrequencyList(List<FrequencysBean> frequencyList) {
            this.frequencyList = frequencyList;
        }
    }


}
