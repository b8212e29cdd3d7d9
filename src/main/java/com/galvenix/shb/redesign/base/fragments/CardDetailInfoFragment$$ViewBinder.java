/*
 * Copies view references from an inflated layout into the thirteen view fields of a
 * CardDetailInfoFragment, and clears them again. bind looks up each view by its resource id in the
 * source, requires that view to exist and casts it to the field's declared type. unbind sets the
 * same fields back to null. The fragment's @Bind annotations name the same ids, so adding or
 * removing a bound view means changing the annotated field, this bind list and the unbind list
 * together.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The type parameter lets this binder also fill subclasses of CardDetailInfoFragment, because it
 * only touches fields declared on that class.
 */
public class CardDetailInfoFragment$$ViewBinder<T extends CardDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvGiftCardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_name, "field 'mTvGiftCardName'"), R.id.tv_gift_card_name, "field 'mTvGiftCardName'");
        target.mTvGiftCardMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_money, "field 'mTvGiftCardMoney'"), R.id.tv_gift_card_money, "field 'mTvGiftCardMoney'");
        target.mTvGiftCardCardNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_cardNum, "field 'mTvGiftCardCardNum'"), R.id.tv_gift_card_cardNum, "field 'mTvGiftCardCardNum'");
        target.mTvGiftCardBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_balance, "field 'mTvGiftCardBalance'"), R.id.tv_gift_card_balance, "field 'mTvGiftCardBalance'");
        target.mTvGiftCardRange = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_range, "field 'mTvGiftCardRange'"), R.id.tv_gift_card_range, "field 'mTvGiftCardRange'");
        target.mTvGiftCardActivateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_activateTime, "field 'mTvGiftCardActivateTime'"), R.id.tv_gift_card_activateTime, "field 'mTvGiftCardActivateTime'");
        target.mTvGiftCardArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_area, "field 'mTvGiftCardArea'"), R.id.tv_gift_card_area, "field 'mTvGiftCardArea'");
        target.mTvGiftCardLifeOverTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift_card_lifeOverTime, "field 'mTvGiftCardLifeOverTime'"), R.id.tv_gift_card_lifeOverTime, "field 'mTvGiftCardLifeOverTime'");
        target.mLlMyGiftInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_gift_info, "field 'mLlMyGiftInfo'"), R.id.ll_my_gift_info, "field 'mLlMyGiftInfo'");
        target.mLlRecordListContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_record_list_container, "field 'mLlRecordListContainer'"), R.id.ll_record_list_container, "field 'mLlRecordListContainer'");
        target.mGiftCardInfoSuccess = finder.castView((View) finder.findRequiredView(source, R.id.gift_card_info_success, "field 'mGiftCardInfoSuccess'"), R.id.gift_card_info_success, "field 'mGiftCardInfoSuccess'");
        target.mLlProductLimit = finder.castView((View) finder.findRequiredView(source, R.id.ll_product_limit, "field 'mLlProductLimit'"), R.id.ll_product_limit, "field 'mLlProductLimit'");
        target.mLlCityLimit = finder.castView((View) finder.findRequiredView(source, R.id.ll_city_limit, "field 'mLlCityLimit'"), R.id.ll_city_limit, "field 'mLlCityLimit'");
    }

    @Override
    public void unbind(T target) {
        target.mTvGiftCardName = null;
        target.mTvGiftCardMoney = null;
        target.mTvGiftCardCardNum = null;
        target.mTvGiftCardBalance = null;
        target.mTvGiftCardRange = null;
        target.mTvGiftCardActivateTime = null;
        target.mTvGiftCardArea = null;
        target.mTvGiftCardLifeOverTime = null;
        target.mLlMyGiftInfo = null;
        target.mLlRecordListContainer = null;
        target.mGiftCardInfoSuccess = null;
        target.mLlProductLimit = null;
        target.mLlCityLimit = null;
    }
}
