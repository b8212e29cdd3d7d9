package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 阿姨详情的一项信息（名称、内容）
 */
public class MPersonInfo extends BaseModel {
}
