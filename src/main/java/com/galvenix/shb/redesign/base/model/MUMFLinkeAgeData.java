package com.galvenix.shb.redesign.base.model;

/**
 * 联动UMF支付
 */
public class MUMFLinkeAgeData extends MBaseLinkAgeData<MUMFPayDataDetail> {
}
