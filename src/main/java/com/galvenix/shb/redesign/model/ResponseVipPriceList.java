package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * 会员套餐价格的返回
 */
public class ResponseVipPriceList extends BaseResponse<QueryVipPriceListBean.DataBean> {
}
