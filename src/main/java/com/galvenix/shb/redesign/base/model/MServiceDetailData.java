/*
 * Holds service detail data with plain accessors. It carries a list of MProduct, an
 * MContinuityData object, a subscribe URL, two share URLs and an int keepOn.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MServiceDetailData extends BaseModel {
	private List<MProduct> product;
	private MContinuityData continuity;// 连续包月
	private String subscribeUrl;
	private String shareUrl;
	/**
	 * A second share URL, independent of shareUrl. Nothing here falls back from one to the other
	 * when either is null.
	 */
	private String shareUrl2;
	/**
	 * An int that reads 0 until set. This class assigns no meaning to its values.
	 */
	private int keepOn;

	public int getKeepOn() {
		return keepOn;
	}

	public void setKeepOn(int keepOn) {
		this.keepOn = keepOn;
	}

	public String getShareUrl2() {
		return shareUrl2;
	}

	public void setShareUrl2(String shareUrl2) {
		this.shareUrl2 = shareUrl2;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getSubscribeUrl() {
		return subscribeUrl;
	}

	public void setSubscribeUrl(String subscribeUrl) {
		this.subscribeUrl = subscribeUrl;
	}

	public List<MProduct> getProduct() {
		return product;
	}

	public void setProduct(List<MProduct> product) {
		this.product = product;
	}

	public MContinuityData getContinuity() {
		return continuity;
	}

	public void setContinuity(MContinuityData continuity) {
		this.continuity = continuity;
	}

}
