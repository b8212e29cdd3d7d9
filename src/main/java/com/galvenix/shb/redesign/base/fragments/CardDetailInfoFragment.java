/*
 * Shows one card's details on a screen, reading the card from the hosting activity's intent and
 * filling text views with its name, value, number, balance, product range, bind time, city and end
 * time. initView does that fill first and then embeds a record list fragment for the same card id
 * into ll_record_list_container. Tapping the gift info row opens a fuller expense screen for that
 * card. Tapping either the product limit row or the city limit row opens CardExpendLimitDialog
 * with the same card data.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.redesign.base.activities.CardMoreExpendseActivity;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;

public class CardDetailInfoFragment extends ElvisBaseFragment {

    @Bind(R.id.tv_gift_card_name)
    TextView mTvGiftCardName;
    @Bind(R.id.tv_gift_card_money)
    TextView mTvGiftCardMoney;
    @Bind(R.id.tv_gift_card_cardNum)
    TextView mTvGiftCardCardNum;
    @Bind(R.id.tv_gift_card_balance)
    TextView mTvGiftCardBalance;
    @Bind(R.id.tv_gift_card_range)
    TextView mTvGiftCardRange;
    @Bind(R.id.tv_gift_card_activateTime)
    TextView mTvGiftCardActivateTime;
    @Bind(R.id.tv_gift_card_area)
    TextView mTvGiftCardArea;
    @Bind(R.id.tv_gift_card_lifeOverTime)
    TextView mTvGiftCardLifeOverTime;
    @Bind(R.id.ll_my_gift_info)
    LinearLayout mLlMyGiftInfo;
    @Bind(R.id.ll_record_list_container)
    LinearLayout mLlRecordListContainer;
    @Bind(R.id.gift_card_info_success)
    LinearLayout mGiftCardInfoSuccess;
    @Bind(R.id.ll_product_limit)
    LinearLayout mLlProductLimit;
    @Bind(R.id.ll_city_limit)
    LinearLayout mLlCityLimit;

    /**
     * Set only by showCardFromIntent, then read by initRecordList, the click handlers and the
     * limit dialog.
     */
    private MCardData cardData;
    private CardExpendseRecordListFragment recordListFragment;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(getString(R.string.housekeeping_card));
        toolbar.addTextItem("使用帮助", 13, 0xfa6e31, new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                JsBridgeWebViewActivity.start(getActivity(), "http://t.erp.example/wechat/html/4.html");
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters here: initRecordList and the click handlers read cardData, which
        // showCardFromIntent assigns from the intent.
        showCardFromIntent();
        initRecordList();

        mLlMyGiftInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                CardMoreExpendseActivity.start(getActivity(), cardData.getId());
            }
        });
        mLlProductLimit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showExpendLimitDialog();
            }
        });

        mLlCityLimit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showExpendLimitDialog();
            }
        });
    }

    private void showExpendLimitDialog() {
        // The dialog is shown through the child fragment manager under the tag expendLimitDialog
        // and receives the current cardData; both limit rows open the same dialog.
        CardExpendLimitDialog.newInstance(cardData).show(getChildFragmentManager(), "expendLimitDialog");
    }

    private void showCardFromIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // The card arrives as a Serializable extra under the key cardsBean. When that extra is
            // absent, cardData becomes null and no text view is filled.
            cardData = (MCardData) intent.getSerializableExtra("cardsBean");
            if (cardData != null) {
                mTvGiftCardName.setText(cardData.getName());
                mTvGiftCardMoney.setText(BigDecimalUtils.formatString(cardData.getCardValue()));
                // Concatenating with an empty string passes the number as text, so the
                // CharSequence form of setText is chosen even when the number is numeric.
                mTvGiftCardCardNum.setText("" + cardData.getNumb());
                // The balance string is parsed into a BigDecimal and formatted with white as the
                // colour argument.
                mTvGiftCardBalance.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(cardData.getMoney()), getResources().getColor(R.color.white)));
                mTvGiftCardRange.setText(cardData.getProductRanage());
                mTvGiftCardActivateTime.setText(cardData.getBindTime());
                mTvGiftCardArea.setText(cardData.getCity());
                mTvGiftCardLifeOverTime.setText(cardData.getEndTime());
            }
        }
    }

    private void initRecordList() {
        recordListFragment = new CardExpendseRecordListFragment();
        recordListFragment.setCardId(cardData.getId());
        recordListFragment.setMode(101);
        // The list replaces whatever is in ll_record_list_container through the child FragmentManager,
        // so it lives only as long as this fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.ll_record_list_container, recordListFragment).commit();
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card_info;
    }
}
