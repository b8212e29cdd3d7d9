package com.galvenix.shb.redesign.base.model;

/**
 * 联动微信Native调起支付
 */
public class MWechatNativeLinkAgeData extends MBaseLinkAgeData<MWechatNativeDataDetail> {
}
