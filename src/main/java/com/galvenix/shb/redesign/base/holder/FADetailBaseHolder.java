/*
 * A base view holder for detail-page items that carries a shared product and extra data, which
 * callers set so that subclasses can read them while binding.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.redesign.base.model.MFAExtraData;
import com.galvenix.shb.redesign.base.model.MFAProduct;

public class FADetailBaseHolder<T> extends SuperViewHolder<T> {

    /**
     * Both fields stay null until their setter is called.
     */
    protected MFAProduct  product;
    protected MFAExtraData extraData;

    public FADetailBaseHolder() {
        super();
    }

    public FADetailBaseHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }


    public void setProduct(MFAProduct product){
        this.product=product;
    }
    public void setExtraData(MFAExtraData extraData){
        this.extraData=extraData;
    }
}
