package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 搜索结果的分类
 */
public class MSearchCategoryData extends BaseModel {
}
