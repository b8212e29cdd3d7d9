/*
 * Describes one product inside a solution: code and id, picture, spec, unit, quantities,
 * frequency, service times and several price strings. Each accessor reads or writes only its own
 * field, so totalPrice is not computed from price and qty and must be supplied. Prices, times and
 * the production-serve flag are strings, while qty, qtyOnce and frequency are ints that default to
 * 0.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MSolutionProduct extends BaseModel {

    private String proudctCode;
    /**
     * Overall quantity, kept apart from qtyOnce; neither setter checks the other or rejects
     * negative values.
     */
    private int qty;
    private String pic;
    private String startServiceTime;
    private int qtyOnce;
    private String timeName;
    /**
     * Numeric frequency, with frequencyName as its separate display text; updating one leaves the
     * other unchanged.
     */
    private int frequency;
    private String frequencyName;
    private String price;
    private String combosName;
    /**
     * The underscore name carries into the accessors getSolution_price and setSolution_price, and
     * the value is separate from price and totalPrice.
     */
    private String solution_price;
    private String spec;
    private String productId;
    /**
     * A String here, whereas MServiceExtraData stores an int under the same accessor names
     * getIsProdServe and setIsProdServe.
     */
    private String isProdServe;
    /**
     * The accessors are isHour() and setHour(boolean), so JavaBeans introspection reports this as
     * property hour, not isHour.
     */
    private boolean isHour;
    private String totalPrice;
    /**
     * firstTimeWeek and firstTime are separate strings; setting one does not fill the other.
     */
    private String firstTimeWeek;
    private String firstTime;

    private String unit;

    /**
     * Separate from startServiceTime; each has its own accessors and neither is derived from the
     * other.
     */
    private String serviceTime;

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getSolution_price() {
        return solution_price;
    }

    public void setSolution_price(String solution_price) {
        this.solution_price = solution_price;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCombosName() {
        return combosName;
    }

    public void setCombosName(String combosName) {
        this.combosName = combosName;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public boolean isHour() {
        return isHour;
    }

    public void setHour(boolean hour) {
        isHour = hour;
    }

    public String getIsProdServe() {
        return isProdServe;
    }

    public void setIsProdServe(String isProdServe) {
        this.isProdServe = isProdServe;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProudctCode() {
        return proudctCode;
    }

    public void setProudctCode(String proudctCode) {
        this.proudctCode = proudctCode;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFirstTimeWeek() {
        return firstTimeWeek;
    }

    public void setFirstTimeWeek(String firstTimeWeek) {
        this.firstTimeWeek = firstTimeWeek;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }
}
