package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.bean.GiftOrderInfo;

/**
 * 购买家政卡的返回
 */
public class ResponseBuyGiftCard extends BaseResponse<GiftOrderInfo.GiftOrder> {
}
