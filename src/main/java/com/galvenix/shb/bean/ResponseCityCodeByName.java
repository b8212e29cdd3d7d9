package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseResponse;

/**
 * 按城市名查城市编码（loadCityByCityname）的结果
 */
public class ResponseCityCodeByName extends BaseResponse<MCityInfo> {
}
