/*
 * Holds search results: a default category name, a list of MSearchCategoryData and a list of
 * MSearchProduct, each set and read as is.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MSearchData extends BaseModel {
	private String defaultCategoryName;
	/**
	 * Neither list is initialised here, so a result whose lists were never set returns null, not
	 * an empty list.
	 */
	private List<MSearchCategoryData> categoryList;
	private List<MSearchProduct> productList;

	public String getDefaultCategoryName() {
		return defaultCategoryName;
	}

	public void setDefaultCategoryName(String defaultCategoryName) {
		this.defaultCategoryName = defaultCategoryName;
	}

	public List<MSearchCategoryData> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<MSearchCategoryData> categoryList) {
		this.categoryList = categoryList;
	}

	public List<MSearchProduct> getProductList() {
		return productList;
	}

	public void setProductList(List<MSearchProduct> productList) {
		this.productList = productList;
	}

}
