/*
 * An rx Action1 over MProduct; implementers act in call(MProduct).
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.shb.redesign.base.model.MProduct;

public interface ProductAction extends rx.functions.Action1<MProduct> {
}
