/*
 * Shows the usage limits of one card. newInstance stores the card in the fragment arguments, and
 * initView reads it back. initView shows the city section and the product range section only when
 * their text is non-empty, and the close icon dismisses the dialog. The dialog's height is half
 * the screen height.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCardData;

/**
 * DialogFragment：查看卡的使用要求
 */
public class CardExpendLimitDialog extends EMBaseAnimationDialogFragment {

    @Bind(R.id.tv_use_limit)
    TextView mTvUseLimit;
    @Bind(R.id.ll_use_container)
    LinearLayout mLlUseContainer;
    @Bind(R.id.tv_city_limit)
    TextView mTvCityLimit;
    @Bind(R.id.ll_city_container)
    LinearLayout mLlCityContainer;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    private MCardData cardData;

    /**
     * Passing the card through the arguments bundle rather than a field lets Android restore it
     * when the fragment is recreated, because the framework keeps fragment arguments across
     * recreation.
     */
    public static CardExpendLimitDialog newInstance(MCardData cardData) {
        CardExpendLimitDialog dialog = new CardExpendLimitDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardData", cardData);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getDialogHeight() {
        // This is integer division, so an odd height such as 1921 pixels gives 960.
        return UiUtils.getScreenHeight()/2;
    }

    @Override
    public void initView() {
        cardData = (MCardData) getArguments().getSerializable("cardData");

        if (cardData != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so a card with no city
            // hides the whole city section rather than showing a blank line.
            if(!TextUtils.isEmpty(cardData.getCity())){
                mLlCityContainer.setVisibility(View.VISIBLE);
                mTvCityLimit.setText(cardData.getCity());
            }else{
                mLlCityContainer.setVisibility(View.GONE);
            }

            if( !TextUtils.isEmpty(cardData.getProductRanage()) ){
                mLlUseContainer.setVisibility(View.VISIBLE);
                mTvUseLimit.setText(cardData.getProductRanage());
            }else{
                mLlUseContainer.setVisibility(View.GONE);
            }
        }

        mIvClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expend_limit_layout;
    }

}
