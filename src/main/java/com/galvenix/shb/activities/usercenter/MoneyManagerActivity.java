/*
 * Wallet screen that shows the account balance and the counts of gift cards, coupons and bank
 * cards, with rows that open the detail, recharge and list screens. initViews sets the title,
 * shows a placeholder balance of 0.00 and wires the clicks. onRetry fetches the account detail,
 * and showAccountData fills in the numbers. buildBalanceText formats any balance so that the two
 * decimal digits are drawn smaller and the last three characters can be tinted.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseAccount;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.CardTabActivity;
import com.galvenix.shb.redesign.base.activities.CouponTabActivity;
import com.galvenix.shb.redesign.base.api.AccountService;
import com.galvenix.shb.session.UserSession;

import java.math.BigDecimal;

/**
 * 我的 账户余额 界面
 */
public class MoneyManagerActivity extends EMBaseActivity {

    /**
     * These fields are filled by MoneyManagerActivity$$ViewBinder, which requires each of these
     * ids in the layout.
     */
    @Bind(R.id.tv_money_info)
    TextView mTvMoneyInfo;
    @Bind(R.id.yue_next)
    ImageView mYueNext;
    @Bind(R.id.tv_money_balance)
    TextView mTvMoneyBalance;
    @Bind(R.id.tv_money_recharge)
    TextView mTvMoneyRecharge;
    @Bind(R.id.tv_money_giftcard)
    TextView mTvMoneyGiftcard;
    @Bind(R.id.rl_money_giftcard)
    RelativeLayout mRlMoneyGiftcard;
    @Bind(R.id.tv_money_coupons)
    TextView mTvMoneyCoupons;
    @Bind(R.id.rl_money_coupons)
    RelativeLayout mRlMoneyCoupons;
    @Bind(R.id.tv_bank_list)
    TextView mTvBankList;
    @Bind(R.id.rl_bank_list)
    RelativeLayout mRlBankList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_manager;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();
        // Until the account detail arrives the balance reads 0.00, because a null source formats
        // as zero.
        mTvMoneyBalance.setText(buildBalanceText(null, getResources().getColor(R.color.ksw_md_solid_disable)));
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Each row uses DebouncedClickListener, and the handler goes in onSingleClick.
        mRlMoneyGiftcard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                CardTabActivity.start(getActivity(), null, null, 10086);
            }
        });
        mRlBankList.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                BankListActivity.launch(getActivity());
            }
        });
        mRlMoneyCoupons.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                CouponTabActivity.start(getActivity(), null, null, 0.0, 10086);
            }
        });
        mTvMoneyInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                MoneyInfoActivity.start(getActivity());
            }
        });
        mTvMoneyRecharge.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Recharge opens only when a pay password is set; otherwise a dialog offers the
                // pay-password screen instead.
                if (UserSession.hasPayPwd()) {
                    //调起充值的UI
                    MoneyRechargeActivity.start(getActivity()); // 自定义金额的充值UI
                } else {
                    // The cancel listener does nothing beyond the dialog's own handling.
                    new MessageDialog(getActivity()).build()
                            .setMsgSpan(getString(R.string.recharge_money), R.color.gjb_text_black, 0, 21)
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {// 调起修改密码的UI
                                    UpdatePayPasswordActivity.start(MoneyManagerActivity.this);
                                }
                            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }
        });
    }

    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle(getString(R.string.my_wallet));
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void onRetry() {
        // Shows the loading subtitle, then requests the account detail on an IO thread and handles
        // the result on the main thread through ioToMainTransformer.
        setSubtitleRes(R.string.loading);
        ApiClient
                .createService(AccountService.class)
                .getAccountDetail(UserSession.getOauthCode())
                .compose(RxUtils.<ResponseAccount>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAccount>() {
                    @Override
                    public void onSuccess(ResponseAccount response) {
                        // Loading is hidden on every outcome. A null response or a non-"0" code
                        // leaves the previous values in place, including the 0.00 placeholder.
                        hideLoading();
                        if (response != null && "0".equals(response.getCode())) {
                            showAccountData(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * The counts are shown as plain numbers. The balance is replaced only when the server sends
     * one, and it must be a decimal string, because new BigDecimal throws NumberFormatException
     * otherwise.
     */
    protected void showAccountData(ResponseAccount.MAccountData data) {
        mTvMoneyGiftcard.setText(data.getGiftCardCount() + "");
        mTvMoneyCoupons.setText(data.getVoucherCount() + "");
        mTvBankList.setText(data.getBankCardCount() + "");
        if (!TextUtils.isEmpty(data.getBalance())) {
            mTvMoneyBalance.setText(buildBalanceText(new BigDecimal(data.getBalance()), getResources().getColor(R.color.ksw_md_solid_disable)));
        }
    }

    /**
     * 余额格式化
     */
    public SpannableString buildBalanceText(BigDecimal source, Integer color) {
        // Rounds half-up to two places, so the text ends in a dot and two digits, which the span
        // offsets below rely on. Example: 12.345 becomes "12.35", and null becomes "0.00".
        BigDecimal balance = source == null ? new BigDecimal("0.00") : source.setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString redundantText = new SpannableString(balance.toString());
        // For "12.35" the last two characters, "35", are drawn at 0.8 size.
        redundantText.setSpan(new RelativeSizeSpan(0.8f), redundantText.length() - 2, redundantText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != null) {
            // When a color is given it covers the last three characters, ".35"; both callers here
            // pass ksw_md_solid_disable.
            redundantText.setSpan(new ForegroundColorSpan(color), redundantText.length() - 3, redundantText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return redundantText;
    }

    /**
     * Launches the wallet screen from any Context without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyManagerActivity.class));
    }

}
