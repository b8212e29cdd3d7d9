/*
 * Callback contract with one method, which receives the customization product together with its
 * count-change model.
 */
package com;

import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;

/**
 * 定制商品数量变化的回调
 */
public interface CountUpdateListener {
    void onProductCountChanged(MCustomizationProduct product, MChangeCustomizationCount count);
}
