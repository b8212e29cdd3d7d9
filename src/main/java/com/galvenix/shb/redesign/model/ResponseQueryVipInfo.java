package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * 会员说明的返回
 */
public class ResponseQueryVipInfo extends BaseResponse<QueryVipInfoBean.DataBean> {
}
