/*
 * A cart group with a title, an int product type, a group-selected flag and the list of
 * MFaProductSortData rows it contains; all fields are read-only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 购物车里的一个分组 (MFaProductData.categroy 的元素): 标题, 商品类型, 是否整组选中和组内商品.
 */
public class MFaCategoryData extends BaseModel {

    private String title;
    private int productType;
    private boolean groupSelect;
    private List<MFaProductSortData> sorts;

    public String getTitle() {
        return title;
    }

    public int getProductType() {
        return productType;
    }

    public boolean isGroupSelect() {
        return groupSelect;
    }

    public List<MFaProductSortData> getSorts() {
        return sorts;
    }
}
