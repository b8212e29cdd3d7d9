/*
 * Callback that receives loaded detail info together with its MFAProduct.
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MFAProduct;

public interface FADetailListener {
  public void onDetailLoaded(MFADetailInfo detailInfo, MFAProduct action);
}
