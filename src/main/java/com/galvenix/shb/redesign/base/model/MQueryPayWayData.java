/*
 * Holds one MCommonHolderStatus per payment channel, namely alipay, weChat and weChatNative, each
 * with plain accessors.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 查询支付方式返回的数据
 * 
 *
 */
public class MQueryPayWayData extends BaseModel {
	/**
	 * A channel that is never set stays null, so check each one for null before reading its
	 * status.
	 */
	private MCommonHolderStatus alipay;
	private MCommonHolderStatus weChat;
	private MCommonHolderStatus weChatNative;
	
	public MCommonHolderStatus getWeChatNative() {
		return weChatNative;
	}

	public void setWeChatNative(MCommonHolderStatus weChatNative) {
		this.weChatNative = weChatNative;
	}

	public MCommonHolderStatus getWeChat() {
		return weChat;
	}

	public void setWeChat(MCommonHolderStatus weChat) {
		this.weChat = weChat;
	}

	public MCommonHolderStatus getAlipay() {
		return alipay;
	}

	public void setAlipay(MCommonHolderStatus alipay) {
		this.alipay = alipay;
	}

}
