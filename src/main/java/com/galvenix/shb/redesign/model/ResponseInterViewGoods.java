package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * 推荐商品接口的返回
 */
public class ResponseInterViewGoods extends BaseResponse<InterViewGoodsData.DataBean> {
}
