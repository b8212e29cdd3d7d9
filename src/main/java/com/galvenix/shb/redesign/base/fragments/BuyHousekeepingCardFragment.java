/*
 * Lets the user choose how many copies of a gift card to buy before paying. The card and an
 * introduction come from the intent, and the count starts at 1 with a minus/plus stepper. The pay
 * button either shows a dialog that sends the user to ID verification, when the price thresholds
 * are reached, or calls buyGiftCard. buyGiftCard creates the order and hands it to
 * BuyGiftCardPayActivity. A FINISH_ACTIVITY event closes the screen.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.redesign.activity.butlercard.IdCardAuthentyActivity;
import com.galvenix.shb.redesign.api.GiftCardApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.BuyGiftCardPayActivity;
import com.galvenix.shb.redesign.model.ResponseBuyGiftCard;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.view.AppointCancelDialog;

/**
 * 购买管家卡
 */

public class BuyHousekeepingCardFragment extends ElvisBaseFragment implements AppointCancelDialog.DialogListener {
    @Bind(R.id.sdv_buy_gift)
    ImageView mSdvBuyGift;
    @Bind(R.id.ivReduce)
    ImageView mIvReduce;
    @Bind(R.id.tvNum2)
    TextView mTvNum2;
    @Bind(R.id.ivAdd)
    ImageView mIvAdd;
    @Bind(R.id.ll_card_num_container)
    LinearLayout mLlCardNumContainer;
    @Bind(R.id.et_buy_gift)
    TextView mEtBuyGift;
    @Bind(R.id.ll_go_pay_gift)
    LinearLayout mLlGoPayGift;
    private CardsBean giftCard;
    private String introduce;
    /**
     * Never drops below 1, because the reduce handler refuses to go lower. There is no upper
     * limit.
     */
    private int cardCount = 1;
    private AppointCancelDialog cancelDialog;

    @Override
    protected void initView() {
        super.initView();
        //设置内容
        readIntent();

        /** 超额提示弹窗 */
        initCancelDialog();

        /** 监听器 */
        initListeners();

        /** 数量 */
        mTvNum2.setText(cardCount + "");
        mIvReduce.setImageDrawable(getResources().getDrawable(R.mipmap.minus_sign));
        // The field shows the masked number, but buyGiftCard sends the unmasked session mobile.
        mEtBuyGift.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile())); // 默认当前登录手机号
    }


    private void readIntent() {
        // 获取传递数据
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                giftCard = (CardsBean) intent.getSerializableExtra("giftCard");
                introduce = intent.getStringExtra("introduce");
                // The image is loaded only when a card arrived with a non-empty image URL.
                if (giftCard!=null && !TextUtils.isEmpty(giftCard.getImage()))
                    ImageLoaderHelper.display(giftCard.getImage(), mSdvBuyGift);
            }
        }
    }

    /**
     * Installs only the click listeners for paying and for changing the count.
     */
    private void initListeners() {

        mLlGoPayGift.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // 单张超过1000或总额达到10000时，先弹窗提示认证
                int money = giftCard.getMoney().intValue();
                if (money > 1000 || money * cardCount >= 10000) {
                    cancelDialog.show();
                } else {
                    buyGiftCard();
                }
            }
        });


        mIvReduce.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // At the minimum count only a toast is shown and the count is unchanged.
                if (cardCount == 1) {
                    ToastUtils.showShort(getString(R.string.num_is_least));
                    return;
                }
                cardCount--;
                mIvReduce.setImageDrawable(getResources().getDrawable(R.mipmap.minus_sign));
                mTvNum2.setText(cardCount + "");
            }
        });

        mIvAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                cardCount++;
                mTvNum2.setText(cardCount + "");
                mIvReduce.setImageDrawable(getResources().getDrawable(R.mipmap.minus_sign));
            }
        });
    }

    private void buyGiftCard() {
        // Without an oauth code, the login screen opens and no order is created.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            LoginActivity.start(getActivity());
            return;
        }
        // Both callbacks below call hideLoading to end this loading state.
        setSubtitleRes(R.string.loading);
        // Sends the card id, the chosen count and the session mobile. The last two arguments are
        // empty strings.
        getCardApi().buyGiftCard(UserSession.getOauthCode(), giftCard.getId(), cardCount,
                UserSession.getMobile(), "", "").compose(RxUtils.<ResponseBuyGiftCard>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseBuyGiftCard>() {

                    @Override
                    public void onSuccess(ResponseBuyGiftCard result){
                        hideLoading();
                        // A null result only hides the loading state.
                        if (result != null) {
                            if ("0".equals(result.getCode())) {
                                // The returned data becomes the order on the pay screen. This
                                // fragment then finishes, so going back skips it.
                                BuyGiftCardPayActivity.start(getActivity(), UserSession.getMobile(), giftCard, result.getData());
                                finishFragment();
                            } else if ("-4".equals(result.getCode())) {
                                UserSession.clear();
                                LoginActivity.start(getActivity());
                                setTitleRes(R.string.re_login_note);
                            } else {
                                ToastUtils.showShort("加载失败，请稍后再试！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort("加载失败，请稍后再试！");
                    }
                });
    }

    /**
     * Creates the GiftCardApi service.
     */
    private GiftCardApi getCardApi() {

        return ApiClient.createService(GiftCardApi.class);
    }

    /** toolbar */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(getString(R.string.housekeeping_card));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_gift_card;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    private void initCancelDialog() {
        // This fragment is the listener, so the dialog's buttons call onLeftClick and onRightClick
        // below.
        cancelDialog = new AppointCancelDialog(getActivity());
        cancelDialog.setListener(this);
        cancelDialog.setContent(getString(R.string.buy_card_notify_dialog));
        cancelDialog.setLeftText(getString(R.string.app_back));
        cancelDialog.setRightText(getString(R.string.go_to_approve));
    }

    @Override
    public void onEventMainThread(MEventBusEntity message) {
        super.onEventMainThread(message);
        MEventBusEntity.EventBusType type = message.getEventBusType();
        switch (type) {
            // Only FINISH_ACTIVITY closes the screen. Other types get super's handling alone.
            case FINISH_ACTIVITY:
                finishFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        cancelDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        cancelDialog.dismiss();
        // Passes the current count and card so the verification screen can continue the same
        // purchase.
        IdCardAuthentyActivity.start(getActivity(), cardCount, giftCard);
    }
}
