/*
 * Callback pair that reports when a category product is selected or deselected.
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.shb.redesign.base.model.ResponseFAListCategory;

public interface CategoryProductListener {
  public void onProductSelected(ResponseFAListCategory.DataBean.MCategoryProduct product);
  public void onProductDeselected(ResponseFAListCategory.DataBean.MCategoryProduct product);
}
