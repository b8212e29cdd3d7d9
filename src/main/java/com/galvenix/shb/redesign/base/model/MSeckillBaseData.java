/*
 * Base class for products that can take part in a flash sale. It holds the sale state code, end
 * time, countdown, two start-time strings, tip text and activity price. MProduct in this package
 * extends it and replaces getPrice and getMarketPrice, which return null at this level.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 秒杀支持的基类
 * 
 *
 */
public class MSeckillBaseData extends BaseModel {
	/**
	 * These three constants are the values listed in the isActivityProduct comment. A new object
	 * holds 0 in that field, which matches none of them.
	 */
	public static final int SECKILL_ING = 1;
	public static final int SECKILL_NONE = 2;
	public static final int SECKILL_READY = 3;
	// 结束时间
	private long endTimeLong;
	// 1-秒杀中，2-不是秒杀，3-预售
	private int isActivityProduct;
	// 距离秒杀距离时间
	private long activityTimeCountdown;
	// 开始时间
	private String activityBeginTimeStr;
	// 提示语 秒杀中 距离结束 还是距离开始
	private String activityTimeTip;

	/**
	 * activityBeginTime and activityBeginTimeStr are two separate strings. Nothing here derives
	 * one from the other.
	 */
	private String activityBeginTime;

	private String activityPrice;

	/**
	 * No time unit is fixed here. The value is stored and returned as set.
	 */
	public long getEndTimeLong() {
		return endTimeLong;
	}

	public void setEndTimeLong(long endTimeLong) {
		this.endTimeLong = endTimeLong;
	}

	public String getActivityBeginTimeStr() {
		return activityBeginTimeStr;
	}

	public void setActivityBeginTimeStr(String activityBeginTimeStr) {
		this.activityBeginTimeStr = activityBeginTimeStr;
	}

	/**
	 * Also stored as set. Nothing here counts it down or recomputes it from endTimeLong.
	 */
	public long getActivityTimeCountdown() {
		return activityTimeCountdown;
	}

	public void setActivityTimeCountdown(long activityTimeCountdown) {
		this.activityTimeCountdown = activityTimeCountdown;
	}

	public int getIsActivityProduct() {
		return isActivityProduct;
	}

	public void setIsActivityProduct(int isActivityProduct) {
		this.isActivityProduct = isActivityProduct;
	}

	public String getActivityTimeTip() {
		return activityTimeTip;
	}

	public void setActivityTimeTip(String activityTimeTip) {
		this.activityTimeTip = activityTimeTip;
	}

	public String getActivityBeginTime() {
		return activityBeginTime;
	}

	public void setActivityBeginTime(String activityBeginTime) {
		this.activityBeginTime = activityBeginTime;
	}

	public String getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(String activityPrice) {
		this.activityPrice = activityPrice;
	}

	/**
	 * Each subclass returns its own price field; the base holds none.
	 */
	public String getPrice() {
		return null;
	}

	/**
	 * Returns null at this level, like getPrice. Callers on the base type must handle null unless
	 * the object is a subclass that overrides it.
	 */
	public String getMarketPrice() {
		return null;
	}

}
