/*
 * Wraps a single list of MSeckillItemData under seckillProducts. The list starts null and is kept
 * by reference.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 捞取做活动需要的model
 * 
 *
 */
public class MSeckillDataList extends BaseModel {
	private List<MSeckillItemData> seckillProducts;

	public List<MSeckillItemData> getSeckillProducts() {
		return seckillProducts;
	}

	public void setSeckillProducts(List<MSeckillItemData> seckillProducts) {
		this.seckillProducts = seckillProducts;
	}

}
