/*
 * Wires the eleven views of a product row onto a CustomizationProductHolder, then releases them.
 * bind looks up each view by its resource id in the source, casts it to the field's declared type
 * and stores it in the target. unbind clears the same fields. Any code that reads these fields
 * needs bind to have run first on the inflated view.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.CustomizationCountControlView;

public class CustomizationProductHolder$$ViewBinder<T extends CustomizationProductHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source instead of returning null.
        // The quoted description names the field in that failure message, and castView reuses it
        // if the found view's class does not match the field type.
        target.mIvProductImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_img, "field 'mIvProductImg'"), R.id.iv_product_img, "field 'mIvProductImg'");
        target.mTvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'"), R.id.tv_product_name, "field 'mTvProductName'");
        target.mTvPersonBuyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_buy_num, "field 'mTvPersonBuyNum'"), R.id.tv_person_buy_num, "field 'mTvPersonBuyNum'");
        target.mTvNumLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_limit, "field 'mTvNumLimit'"), R.id.tv_num_limit, "field 'mTvNumLimit'");
        target.mTvNowPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_now_price, "field 'mTvNowPrice'"), R.id.tv_now_price, "field 'mTvNowPrice'");
        target.mTvBeforePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_before_price, "field 'mTvBeforePrice'"), R.id.tv_before_price, "field 'mTvBeforePrice'");
        target.mRlPriceContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_price_container, "field 'mRlPriceContainer'"), R.id.rl_price_container, "field 'mRlPriceContainer'");
        target.mRlMainContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main_container, "field 'mRlMainContainer'"), R.id.rl_main_container, "field 'mRlMainContainer'");
        target.mTvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'"), R.id.tv_delete, "field 'mTvDelete'");
        target.mRlRightContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_right_container, "field 'mRlRightContainer'"), R.id.rl_right_container, "field 'mRlRightContainer'");
        // The count control is a custom view class, so the layout must declare a
        // CustomizationCountControlView under arv_count for this cast to succeed.
        target.mArvCount = (CustomizationCountControlView) finder.castView((View) finder.findRequiredView(source, R.id.arv_count, "field 'mArvCount'"), R.id.arv_count, "field 'mArvCount'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the view tree so the views can be
        // collected once the row is released. The holder's code must not read these fields after
        // unbind.
        target.mIvProductImg = null;
        target.mTvProductName = null;
        target.mTvPersonBuyNum = null;
        target.mTvNumLimit = null;
        target.mTvNowPrice = null;
        target.mTvBeforePrice = null;
        target.mRlPriceContainer = null;
        target.mRlMainContainer = null;
        target.mTvDelete = null;
        target.mRlRightContainer = null;
        target.mArvCount = null;
    }
}
