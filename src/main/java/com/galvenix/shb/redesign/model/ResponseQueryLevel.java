package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * 根据城市编码查询等级的返回
 */
public class ResponseQueryLevel extends BaseResponse<QueryCityLevelBean.DataBean> {
}
