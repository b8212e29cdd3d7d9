/*
 * Describes one product, with price strings, unit counts, naming and image fields and several int
 * flags, all with plain accessors. It extends MSeckillBaseData, whose getPrice and getMarketPrice
 * return null. This class redeclares both, so code that holds an MProduct through an
 * MSeckillBaseData reference gets the stored price and marketPrice.
 */
package com.galvenix.shb.redesign.base.model;

public class MProduct extends MSeckillBaseData {
	private int prodServer;
	private String discountPrice;
	private String marketPrice;
	private int isProdServe;
	private String price;
	private String productCode;
	/**
	 * minUnitCount and maxUnitCount are independent. Nothing here keeps min at or below max, and
	 * both read 0 until set.
	 */
	private int minUnitCount;
	private String minUnit;
	private int maxUnitCount;
	private int showHourly;
	private String name;
	private String imgUrl;
	private String title;
	private String spec;
	/**
	 * Separate from productCode. This class never copies one into the other.
	 */
	private String code;
	private String categoryCode;
	private int isSolution;//是否需要方案
	private int userIdentity;

	public int getProdServer() {
		return prodServer;
	}

	public void setProdServer(int prodServer) {
		this.prodServer = prodServer;
	}

	public int getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(int userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	/**
	 * Overrides MSeckillBaseData.getMarketPrice, which returns null. An unset marketPrice also
	 * returns null, so a null result cannot tell the two cases apart.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public int getIsProdServe() {
		return isProdServe;
	}

	public void setIsProdServe(int isProdServe) {
		this.isProdServe = isProdServe;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	/**
	 * Overrides MSeckillBaseData.getPrice, so callers that use the base type reach this stored
	 * value.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getShowHourly() {
		return showHourly;
	}

	public void setShowHourly(int showHourly) {
		this.showHourly = showHourly;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getMaxUnitCount() {
		return maxUnitCount;
	}

	public void setMaxUnitCount(int maxUnitCount) {
		this.maxUnitCount = maxUnitCount;
	}

	public int getMinUnitCount() {
		return minUnitCount;
	}

	public void setMinUnitCount(int minUnitCount) {
		this.minUnitCount = minUnitCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getMinUnit() {
		return minUnit;
	}

	public void setMinUnit(String minUnit) {
		this.minUnit = minUnit;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIsSolution() {
		return isSolution;
	}

	public void setIsSolution(int isSolution) {
		this.isSolution = isSolution;
	}
}
