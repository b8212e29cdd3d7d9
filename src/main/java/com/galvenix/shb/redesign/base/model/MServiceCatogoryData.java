/*
 * Holds a list of MCategoryData and one MBaseShareModel for share info, each set and returned as
 * is.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.redesign.base.model.serviceCategory.MCategoryData;

import java.util.List;

public class MServiceCatogoryData extends BaseModel {
	/**
	 * Starts null until set, so read it only after a null check.
	 */
	private List<MCategoryData> category;
	private MBaseShareModel shareInfo;

	public MBaseShareModel getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(MBaseShareModel shareInfo) {
		this.shareInfo = shareInfo;
	}

	public List<MCategoryData> getCategory() {
		return category;
	}

	public void setCategory(List<MCategoryData> category) {
		this.category = category;
	}

}
